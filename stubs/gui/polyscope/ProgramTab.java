// Stand-in for the host program's ProgramTab.
package gui.polyscope;

import com.ur.swing.CardPanel;

import gui.polyscope.program.ProgramPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JPanel;

/** The program screen: the program panel above the program controls. */
@Singleton
public class ProgramTab extends CardPanel {

	@Inject
	public ProgramTab(ProgramPanel programPanel, PlayButton playButton) {
		setLayout(new BorderLayout());
		programPanel.build();
		add(programPanel, BorderLayout.CENTER);
		JPanel controls = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		controls.add(playButton);
		add(controls, BorderLayout.SOUTH);
	}
}
