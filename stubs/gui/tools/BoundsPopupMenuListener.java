// Stand-in for the host program's BoundsPopupMenuListener.
package gui.tools;

public class BoundsPopupMenuListener {
}
