// Stand-in for the host program's DialogCreator.
package gui.tools;

public class DialogCreator {
}
