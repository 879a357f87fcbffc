// Stand-in for the host program's OnStartup.
package gui.main;

public class OnStartup {
}
