// Stand-in for the host program's BoundsPopupMenuListener.
package gui.tools;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.ComboPopup;

/** Widens a combo box's popup, when it opens, to show its longest item in full. */
public class BoundsPopupMenuListener implements PopupMenuListener {

	/** Puts the listener on the combo box, or takes it off. */
	public static void enableOnComboBox(JComboBox<?> comboBox, boolean enable) {
		for (PopupMenuListener each : comboBox.getPopupMenuListeners()) {
			if (each instanceof BoundsPopupMenuListener) {
				comboBox.removePopupMenuListener(each);
			}
		}
		if (enable) {
			comboBox.addPopupMenuListener(new BoundsPopupMenuListener());
		}
	}

	/** The combo box lays its popup out while opening it, so the popup is widened right after. */
	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		JComboBox<?> comboBox = (JComboBox<?>) e.getSource();
		SwingUtilities.invokeLater(() -> widen(comboBox));
	}

	private static void widen(JComboBox<?> comboBox) {
		Object child = comboBox.getAccessibleContext().getAccessibleChild(0);
		if (!(child instanceof ComboPopup) || !(child instanceof JPopupMenu) || !((JPopupMenu) child).isVisible()) {
			return;
		}
		JPopupMenu popup = (JPopupMenu) child;
		JList<?> list = ((ComboPopup) child).getList();
		JScrollPane scroller = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, list);
		int width = list.getPreferredSize().width + scroller.getVerticalScrollBar().getPreferredSize().width
				+ scroller.getInsets().left + scroller.getInsets().right;
		if (width > scroller.getWidth()) {
			Dimension size = new Dimension(width, scroller.getHeight());
			scroller.setPreferredSize(size);
			scroller.setMaximumSize(size);
			popup.setPopupSize(width + popup.getInsets().left + popup.getInsets().right, popup.getHeight());
		}
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
