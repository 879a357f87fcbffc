// Stand-in for the host program's CardLayoutUtil.
package com.ur.swing.card;

import java.awt.CardLayout;
import java.awt.Container;

public class CardLayoutUtil {

	/** Shows the card of the given name in a container laid out by a CardLayout. */
	public static void flipToCard(Container container, String name) {
		((CardLayout) container.getLayout()).show(container, name);
	}
}
