// Stand-in for the host program's IEditPoseListener.
package gui.commandpanels;

public class IEditPoseListener {
}
