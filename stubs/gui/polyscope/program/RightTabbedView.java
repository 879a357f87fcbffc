// Stand-in for the host program's RightTabbedView.
package gui.polyscope.program;

import com.ur.swing.CardPanel;

/** The tabs right of the program tree. */
public interface RightTabbedView {

	void selectTab(Class<? extends CardPanel> tabClass);
}
