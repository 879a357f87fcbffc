// Stand-in for the host program's IfCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class IfCard extends CardPanel {
}
