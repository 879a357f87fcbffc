// Stand-in for the host program's MainProgram.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;

/** The program's main sequence; it runs once or over and over. */
public class MainProgram extends AbstractProgramNode implements com.ur.view.program.CommandPanelProvider {

	private boolean runOnlyOnce;
	private boolean initVarsEnabled;

	@Override
	public Class<? extends com.ur.swing.CardPanel> getCardClass() {
		return gui.commandpanels.ProgramCard.class;
	}

	public boolean isRunOnlyOnce() {
		return runOnlyOnce;
	}

	/** Setting the value it has already is no change of the program. */
	public void setRunOnlyOnce(boolean runOnlyOnce) {
		if (this.runOnlyOnce != runOnlyOnce) {
			this.runOnlyOnce = runOnlyOnce;
			changed();
		}
	}

	/** Whether the program sets its variables' initial values before it starts. */
	public void setInitVarsEnabled(boolean initVarsEnabled) {
		if (this.initVarsEnabled != initVarsEnabled) {
			this.initVarsEnabled = initVarsEnabled;
			changed();
		}
	}

	/** Makes this the selected node of its program. */
	public void setSelected() {
		ProgramRootNode.get(this).getComponent(ProgramSelectionModel.class).setSelected(this);
	}

	@Override
	public String toString() {
		return "Robot Program";
	}
}
