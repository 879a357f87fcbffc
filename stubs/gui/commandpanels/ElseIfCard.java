// Stand-in for the host program's ElseIfCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class ElseIfCard extends CardPanel {
}
