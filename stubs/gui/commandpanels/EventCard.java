// Stand-in for the host program's EventCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class EventCard extends CardPanel {
}
