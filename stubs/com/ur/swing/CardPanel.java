// Stand-in for the host program's CardPanel: a panel that edits the node it was entered with.
package com.ur.swing;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class CardPanel extends JPanel {

	private Object node;
	private CardPanel cardParent;

	public void enter(Object node) {
		this.node = node;
		updateCard();
	}

	public Object exit() {
		Object old = node;
		node = null;
		return old;
	}

	public Object getNode() {
		return node;
	}

	private boolean showAgainPending;

	/**
	 * Shows the node again (leaves and enters it) once the events under way are handled; nothing
	 * when the card has left the node by then.
	 */
	protected void showAgainLater() {
		Object shown = node;
		if (shown == null || showAgainPending) {
			return;
		}
		showAgainPending = true;
		SwingUtilities.invokeLater(() -> {
			showAgainPending = false;
			if (node == shown) {
				exit();
				enter(shown);
			}
		});
	}

	protected void updateCard() {
	}

	/** The panel that holds this card and shows the cards that it switches to. */
	public void setCardParent(CardPanel cardParent) {
		this.cardParent = cardParent;
	}

	/** Asks the panel that holds this card to show the card of the given class for the node. */
	public void switchTo(Class<? extends CardPanel> cardClass, Object node) {
		if (cardParent != null) {
			cardParent.switchTo(cardClass, node);
		}
	}

	/**
	 * Asks the panel that holds this card to show the card of the given class for the node, and to
	 * show this card again when that one is done.
	 */
	public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object node) {
		if (cardParent != null) {
			cardParent.stackCurrentCardAndSwitchTo(cardClass, node);
		}
	}

	/** This card is done: the panel that holds it shows the card stacked before it again. */
	public void showStackedCard() {
		if (cardParent != null) {
			cardParent.showStackedCard();
		}
	}
}
