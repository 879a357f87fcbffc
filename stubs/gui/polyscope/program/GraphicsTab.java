// Stand-in for the host program's GraphicsTab.
package gui.polyscope.program;

import com.ur.swing.CardPanel;

import javax.inject.Singleton;

/** The tab that draws the program's robot motions; it keeps the node it was entered with. */
@Singleton
public class GraphicsTab extends CardPanel {
}
