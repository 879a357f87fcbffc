package com.ur.program.control;

import com.ur.polyscope.program.control.ShowingToolTipListener;
import com.ur.swing.BindingRegistrationWasClosed;
import com.ur.swing.DisplayMessageFactory;
import com.ur.util.event.EventNotificationService;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.swing.SwingWorker;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.BalloonTipStyle;

public class PlayFromSelectionToolTipImpl implements PlayFromSelectionToolTip {

	/**
	 * <p>The name of the balloon tip container that has this panel.
	 */
	public static final String BALLOON_TIP_NAME = PlayFromSelectionToolTip.BALLOON_TIP_NAME;

	private final ToolTipAnchor toolTipAnchor;

	private final PlayFromSelectionPanel playFromSelectionPanel;

	@Inject
	public PlayFromSelectionToolTipImpl(ToolTipAnchor toolTipAnchor, PlayFromSelectionPanel playFromSelectionPanel) {

		this.toolTipAnchor = toolTipAnchor;
		
		// The panel is built once here, so each showToolTip call only refreshes it.
		this.playFromSelectionPanel = playFromSelectionPanel.initComponents();
	}

	@Override
	public BindingRegistrationWasClosed showToolTip() {
		
		// Refreshes both lines before the panel is displayed.
		playFromSelectionPanel.updateSelectedNode();

		final BindingRegistrationWasClosed result = DisplayMessageFactory.informationWithoutTimeout(toolTipAnchor.getToolTipAnchorPoint(), "", BalloonTip.AttachLocation.NORTH, new Dimension(), playFromSelectionPanel);

		handleToolTipEvents(result);
		
		// Hands the play actions the handle they use to close the tool tip after a click.
		playFromSelectionPanel.setBindingRegistration(result);

		// Runs after the tip is created. If the panel has no BalloonTip ancestor, the background
		// is left unchanged.
		updatePanelBackground();
		
		return result;
	}

	/**
	 * <p>Fire the shown event and start monitoring the tool tip so that
	 * the closed event is fired when it closes.
	 * 
	 * @param result - the registration of the displayed tool tip
	 */
	private static void handleToolTipEvents(final BindingRegistrationWasClosed result) {

		fireToolTipShowing();
		monitorWhenClosedAndThenFireToolTipClosed(result);	
	}

	/**
	 * <p>Monitor when the tip is closed and then do the proper work.
	 * 
	 * @param result - the registration of the displayed tool tip
	 */
	private static void monitorWhenClosedAndThenFireToolTipClosed(final BindingRegistrationWasClosed result) {

		SwingWorker<String, String> checkToolTipShowing = new SwingWorker<String, String>() {

			/**
			 * Do this method in a background thread.
			 *
			 * @return result of the thread
			 *
			 * @throws Exception any exception is wrapped in
			 * {@link java.util.concurrent.ExecutionException}
			 */
			@Override
			protected String doInBackground() throws Exception {

				// Polls every 50 ms on a worker thread so the Swing event thread is not blocked.
				// The loop runs until the tip reports closed.
				while (!result.wasClosed()) {

					TimeUnit.MILLISECONDS.sleep(50);
				}

				return "OK";
			}

			/**
			 * Do the final work after the thread finishes.
			 */
			@Override
			protected void done() {

				// SwingWorker calls done() on the event dispatch thread. It also runs if the
				// background loop ended with an exception, such as an interrupt.
				fireToolTipClosed();
			}
		};

		checkToolTipShowing.execute();
	}

	private static void fireToolTipClosed() {

		EventNotificationService.notify(ShowingToolTipListener.class, listener -> ((ShowingToolTipListener) listener).toolTipClosed());
	}

	private static void fireToolTipShowing() {

		EventNotificationService.notify(ShowingToolTipListener.class, listener -> ((ShowingToolTipListener) listener).toolTipShown());
	}

	private void updatePanelBackground() {

		// Is the play from selection panel currently contained by a balloon tip?

		Container parent = playFromSelectionPanel.getParent();

		while (parent != null && !(parent instanceof BalloonTip)) {

			parent = parent.getParent();
		}

		if (parent == null) {

			return;
		}

		/* Calculate background color */

		BalloonTip balloonTip = (BalloonTip) parent;

		BalloonTipStyle balloonTipStyle = balloonTip.getStyle();
		Color newColor = playFromSelectionPanel.getBackground();
		if (balloonTipStyle instanceof DisplayMessageFactory.MessageBalloonStyle) {

			// Matches the panel to the balloon's fill colour. Other styles keep the panel's
			// current background.
			newColor = ((DisplayMessageFactory.MessageBalloonStyle) balloonTipStyle).getWarningLevel().getFillColor();
		}

		// With no close button, the tip is closed through its registration, for example by a play
		// action.
		balloonTip.setCloseButton(null);
		balloonTip.setName(BALLOON_TIP_NAME);
		playFromSelectionPanel.setBackground(newColor);
	}
}
