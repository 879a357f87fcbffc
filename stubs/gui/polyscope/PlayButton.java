// Stand-in for the host program's play button: the anchor of the play tool tip.
package gui.polyscope;

import com.ur.program.control.PlayFromSelectionToolTip;
import com.ur.program.control.ProgramControlsListener;
import com.ur.program.control.ShowPlayToolTipFilter;
import com.ur.program.control.ToolTipAnchor;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.JButton;
import javax.swing.JComponent;

/** Shows the play tool tip when the filter says so, else plays at once. */
@Singleton
public class PlayButton extends JButton implements ToolTipAnchor {

	@Inject
	public PlayButton(ShowPlayToolTipFilter filter, Provider<PlayFromSelectionToolTip> toolTip,
			ProgramControlsListener programControlsListener) {
		super("Play");
		addActionListener(e -> {
			if (filter.shouldShow()) {
				toolTip.get().showToolTip();
			} else {
				programControlsListener.playButtonPushed();
			}
		});
	}

	@Override
	public JComponent getToolTipAnchorPoint() {
		return this;
	}
}
