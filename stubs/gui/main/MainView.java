// Stand-in for the host program's MainView.
package gui.main;

public class MainView {
}
