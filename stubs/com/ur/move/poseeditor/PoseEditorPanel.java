// Stand-in for the host program's PoseEditorPanel.
package com.ur.move.poseeditor;

import com.ur.move.PositionReference;
import com.ur.swing.CardPanel;

import javax.inject.Singleton;
import javax.swing.JPanel;

/**
 * The pose editor screen: it keeps the position it was shown, the listener told of an accepted
 * pose and the card to return to.
 */
@Singleton
public class PoseEditorPanel extends JPanel {

	private PositionReference position;
	private PoseEditorListener listener;
	private CardPanel returnCard;

	public void show(PositionReference position, PoseEditorListener listener, CardPanel returnCard) {
		this.position = position;
		this.listener = listener;
		this.returnCard = returnCard;
	}

	public PositionReference getPosition() {
		return position;
	}

	public CardPanel getReturnCard() {
		return returnCard;
	}

	/** The user accepts a pose: the listener it was shown with is told. */
	public void accept(PoseRequest poseRequest) {
		listener.handleNewPose(poseRequest);
	}
}
