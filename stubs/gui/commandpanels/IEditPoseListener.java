// Stand-in for the host program's IEditPoseListener.
package gui.commandpanels;

/** Told when the user asks to edit a waypoint's pose. */
public interface IEditPoseListener {

	void handlePoseEdit();
}
