// Stand-in for the host program's FlippablePanel.
package com.ur.swing.flippable;

import com.ur.swing.CardPanel;

import java.awt.CardLayout;
import java.util.LinkedHashMap;
import java.util.Map;

/** Holds card panels on top of each other and shows one of them, the active one, at a time. */
public class FlippablePanel extends CardPanel {

	private final CardLayout layout = new CardLayout();
	private final Map<Class<? extends CardPanel>, CardPanel> cards = new LinkedHashMap<>();
	private CardPanel activeChild;

	public FlippablePanel() {
		setLayout(layout);
	}

	/** Adds a card; the first one added is shown until another is switched to. */
	public void addCardPanel(CardPanel card) {
		cards.put(card.getClass(), card);
		card.setCardParent(this);
		add(card, card.getClass().getName());
		if (activeChild == null) {
			activeChild = card;
		}
	}

	/** Shows the held card of the given class; a class it does not hold goes to its own parent. */
	@Override
	public void switchTo(Class<? extends CardPanel> cardClass, Object node) {
		CardPanel card = cards.get(cardClass);
		if (card == null) {
			super.switchTo(cardClass, node);
			return;
		}
		activeChild = card;
		layout.show(this, cardClass.getName());
	}

	public void enterActiveChild(Object node) {
		activeChild.enter(node);
	}

	/** The card shown now. */
	public CardPanel getCurrentCard() {
		return activeChild;
	}

	/** Lets the card shown now leave the node it edits. */
	public void exitActiveChild() {
		if (activeChild != null) {
			activeChild.exit();
		}
	}

	/** Shows the first card again. */
	public void resetAll() {
		if (!cards.isEmpty()) {
			switchTo(cards.keySet().iterator().next(), null);
		}
	}
}
