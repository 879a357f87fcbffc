// Stand-in for the host program's MainView.
package gui.main;

import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;

import gui.polyscope.InstallationTreeSelector;
import gui.polyscope.ProgramTab;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The main window's content: flips between the screens, the program screen first. A frame shows
 * it as its content pane.
 */
@Singleton
public class MainView extends FlippablePanel {

	@Inject
	public MainView(ProgramTab programTab, InstallationTreeSelector installationTreeSelector) {
		addCardPanel(programTab);
		addCardPanel(installationTreeSelector);
	}

	/** Shows the screen of the given class. */
	public void switchTo(Class<? extends CardPanel> screen) {
		switchTo(screen, null);
	}
}
