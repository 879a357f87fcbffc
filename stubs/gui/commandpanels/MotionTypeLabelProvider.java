// Stand-in for the host program's MotionTypeLabelProvider.
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.swing.LabelProvider;

import gui.program.MotionDefiningNode.MotionType;

/** Names each motion type by its command: MoveJ, MoveL or MoveP. */
public class MotionTypeLabelProvider implements LabelProvider<MotionType> {

	private final CommandNamesResource commandNames;

	public MotionTypeLabelProvider(CommandNamesResource commandNames) {
		this.commandNames = commandNames;
	}

	@Override
	public String getText(MotionType motionType) {
		switch (motionType) {
		case LINEAR_MOVE:
			return commandNames.MoveL();
		case PROCESS_MOVE:
			return commandNames.MoveP();
		default:
			return commandNames.MoveJ();
		}
	}
}
