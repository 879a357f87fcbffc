// Stand-in for the host program's DisplayMessageFactory.
package com.ur.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.RoundedBalloonStyle;

/** Shows messages on components. */
public class DisplayMessageFactory {

	public static final Color OK_COLOR = new Color(0xF0F0F0);
	public static final Color ERROR_COLOR = new Color(0xFFB0B0);

	private static final String ERROR = "DisplayMessageFactory.error";

	/**
	 * Marks the component with the error colour and shows the message as its tool tip, until the
	 * registration is removed; the background is then the caller's to restore.
	 */
	public static BindingRegistration error(JComponent component, String message) {
		component.putClientProperty(ERROR, message);
		component.setToolTipText(message);
		component.setBackground(ERROR_COLOR);
		return new BindingRegistration(() -> {
			component.putClientProperty(ERROR, null);
			component.setToolTipText(null);
		});
	}

	/** Shows the message as the component's tool tip until the registration is removed. */
	public static BindingRegistration inform(JComponent component, String message) {
		component.setToolTipText(message);
		return new BindingRegistration(() -> component.setToolTipText(null));
	}

	/** Shows the message as the component's tool tip; a tool tip has no place, size or contents of its own. */
	public static BindingRegistration informCloseAnyClick(JComponent component, String message,
			BalloonTip.AttachLocation location, Dimension size, JComponent contents) {
		return inform(component, message);
	}

	public static boolean hasError(JComponent component) {
		return component.getClientProperty(ERROR) != null;
	}

	/** How urgent a message is, and the colour its balloon is filled with. */
	public enum WarningLevel {
		INFORMATION(new Color(0xFFFFE1));

		private final Color fillColor;

		WarningLevel(Color fillColor) {
			this.fillColor = fillColor;
		}

		public Color getFillColor() {
			return fillColor;
		}
	}

	/** The balloon of a message, filled with its level's colour. */
	public static class MessageBalloonStyle extends RoundedBalloonStyle {

		private final WarningLevel warningLevel;

		public MessageBalloonStyle(WarningLevel warningLevel) {
			super(5, 5, warningLevel.getFillColor(), Color.GRAY);
			this.warningLevel = warningLevel;
		}

		public WarningLevel getWarningLevel() {
			return warningLevel;
		}
	}

	/**
	 * Shows the message and the contents in a balloon on the component until it is closed, by the
	 * user or by removing the registration. An empty size leaves the balloon its own size.
	 */
	public static BindingRegistrationWasClosed informationWithoutTimeout(JComponent component, String message,
			BalloonTip.AttachLocation location, Dimension size, JComponent contents) {
		JPanel balloonContents = new JPanel(new BorderLayout());
		balloonContents.setOpaque(false);
		if (!message.isEmpty()) {
			balloonContents.add(new JLabel(message), BorderLayout.NORTH);
		}
		balloonContents.add(contents, BorderLayout.CENTER);
		if (size.width > 0 && size.height > 0) {
			balloonContents.setPreferredSize(size);
		}
		AtomicBoolean closed = new AtomicBoolean();
		BalloonTip balloonTip = new BalloonTip(component, balloonContents, new MessageBalloonStyle(WarningLevel.INFORMATION),
				BalloonTip.Orientation.LEFT_ABOVE, location, 20, 20, true) {
			@Override
			public void closeBalloon() {
				closed.set(true);
				super.closeBalloon();
			}
		};
		return new BindingRegistrationWasClosed(balloonTip::closeBalloon, closed::get);
	}
}
