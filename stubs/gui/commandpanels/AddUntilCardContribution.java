// Stand-in for the host program's AddUntilCardContribution.
package gui.commandpanels;

import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The host's "add until" part of a motion card; the stand-in has no until nodes, so the part is empty. */
public class AddUntilCardContribution implements ProgramNodeCardContribution {

	private final JPanel contribution = new JPanel();

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public JComponent getContribution() {
		return contribution;
	}
}
