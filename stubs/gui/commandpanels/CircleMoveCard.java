// Stand-in for the host program's CircleMoveCard.
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;

import gui.program.CircleMoveNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/** The circle move's card: whether the tool keeps its orientation along the circle. */
public abstract class CircleMoveCard extends CardPanel {

	protected final ViewContext view;
	protected final TextResource textResource;
	protected JLabel circleMoveIllustrationLabel;
	protected JLabel circelMoveDescriptionLabel;
	protected JRadioButton fixedRadioButton;
	protected JRadioButton unconstrainedRadioButton;

	protected CircleMoveCard(ViewContext view) {
		this.view = view;
		this.textResource = view.getTextResource(TextResource.class);
		initComponents();
	}

	/** Makes the widgets above and lays them out; the constructor calls it. */
	protected abstract void initComponents();

	@Override
	protected void updateCard() {
		boolean fixed = ((CircleMoveNode) getNode()).isFixedOrientation();
		fixedRadioButton.setSelected(fixed);
		unconstrainedRadioButton.setSelected(!fixed);
	}

	/** The tool keeps its orientation along the circle. */
	public static class FixedMode extends AbstractAction {
		private final CircleMoveCard card;

		public FixedMode(CircleMoveCard card, TextResource text) {
			super(text.circleMoveFixed());
			this.card = card;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			((CircleMoveNode) card.getNode()).setFixedOrientation(true);
		}
	}

	/** The tool turns with the circle. */
	public static class UnconstrainedMode extends AbstractAction {
		private final CircleMoveCard card;

		public UnconstrainedMode(CircleMoveCard card, TextResource text) {
			super(text.circleMoveUnconstrained());
			this.card = card;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			((CircleMoveNode) card.getNode()).setFixedOrientation(false);
		}
	}
}
