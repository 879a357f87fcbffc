// Stand-in for the host program's UntilCard.
package gui.program.until;

import com.ur.swing.CardPanel;

public abstract class UntilCard extends CardPanel {
}
