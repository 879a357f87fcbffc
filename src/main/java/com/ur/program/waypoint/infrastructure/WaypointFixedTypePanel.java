/*
 * Card panel for a fixed waypoint: a column of link, set and edit buttons sits on the left, and on
 * the right a 180 by 180 card stack (3D pose, or an undefined or unreachable placeholder) sits
 * above a move-here button. enter stores the WaypointNode and, when it differs from the stored
 * one, runs setupComponents to flip the card and enable buttons according to whether the waypoint
 * is defined and reachable. exit flips back to the undefined card, exits the 3D canvas and forgets
 * the node, so the next enter with a node rebuilds. initComponents runs in the constructor because
 * setupComponents relies on the components it creates.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.move.MoveTab;
import com.ur.polyscope.initializerobot.poweron.PoweredOnRobotRequirement;
import com.ur.polyscope.move.MoveRequestFactory;
import com.ur.polyscope.move.RobotMovement;
import com.ur.program.internal.ProgramImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.card.CardLayoutUtil;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.view.hmc.HMC;

import gui.commandpanels.WaypointCard;
import gui.program.position.ImagePlaceHolder;
import gui.program.position.WaypointNode;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import net.java.balloontip.BalloonTip;

public class WaypointFixedTypePanel extends CardPanel {
	private static final Dimension ROBOT_3D_IMAGE_SIZE = new Dimension(180, 180);
	/**
	 * These are the card names in imagePlaceholder's CardLayout; setupComponents and exit flip
	 * between them.
	 */
	private static final String SHOW_POSE = "DEFINED";
	private static final String UNDEFINED_POSE = "UNDEFINED";
	private static final String UNREACHABLE_POSE = "UNREACHABLE";

	private final MoveRequestFactory moveRequestFactory;
	private final RobotMovement robotMovement;
	private final FixedRobot3DCanvas fixedRobotCanvas;
	private final EditWaypointFactory editPoseButtonFactory;
	/**
	 * The node currently shown: it is null after exit and compared by identity in enter to skip
	 * redundant setup.
	 */
	private WaypointNode waypointNode;
	private JButton moveRobotHereButton;
	private final WidgetFactory widgetFactory;
	private final PoweredOnRobotRequirement poweredOnRobotRequirement;
	private final LinkWaypointView linkWaypointView;
	private final ViewContext viewContext;
	private JPanel imagePlaceholder;

	private JButton editPoseButton;
	private JLabel unreachableWaypointHelper;
	private MoveRobotToWaypoint moveRobotToWaypoint;

	@Inject
	public WaypointFixedTypePanel(ViewContext viewContext, PoweredOnRobotRequirement poweredOnRobotRequirement, EditWaypointFactory editPoseButtonFactory, LinkWaypointView linkWaypointView, FixedRobot3DCanvas fixedRobotCanvas, MoveRequestFactory moveRequestFactory, RobotMovement robotMovement) {
		this.viewContext = viewContext;
		this.widgetFactory = viewContext.createWidgetFactory();

		this.poweredOnRobotRequirement = poweredOnRobotRequirement;
		this.linkWaypointView = linkWaypointView;
		this.moveRequestFactory = moveRequestFactory;
		this.robotMovement = robotMovement;
		this.fixedRobotCanvas = fixedRobotCanvas;
		this.editPoseButtonFactory = editPoseButtonFactory;
		initComponents();
	}

	@Override
	public void enter(Object context) {
		super.enter(context);

		final WaypointNode newWpNode = (WaypointNode) context;
		linkWaypointView.update(newWpNode);
		// The link view is refreshed on every entry, but the rest is rebuilt only when a different
		// node object arrives.
		if (waypointNode == context) return;

		waypointNode = newWpNode;
		setupComponents(newWpNode);
		fixedRobotCanvas.enter(newWpNode);
	}

	private void setupComponents(WaypointNode wpNode) {
		// Undefined takes priority, so an undefined waypoint shows the UNDEFINED card even when
		// its joint vector is also undefined.
		final boolean defined = !wpNode.isInvalidWaypoint();
		final boolean reachable = !wpNode.getActualJointPositionVector().isUndefined();
		String card = SHOW_POSE;
		if (!defined) {
			card = UNDEFINED_POSE;
		} else if (!reachable) {
			card = UNREACHABLE_POSE;
		}
		CardLayoutUtil.flipToCard(imagePlaceholder, card);
		moveRobotToWaypoint.setWaypointNode(wpNode);
		// Moving is allowed only for a waypoint that is both defined and reachable.
		moveRobotHereButton.setEnabled(defined && reachable);
		// Editing is disabled only in the defined-but-unreachable case, which is exactly when the
		// question-mark helper is shown.
		editPoseButton.setEnabled(reachable || !defined);
		unreachableWaypointHelper.setVisible(defined && !reachable);

		imagePlaceholder.setBorder(BorderFactory.createLineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR, 3));
	}

	@Override
	public Object exit() {
		// Returns the stack to the undefined placeholder so no stale pose is shown while no node
		// is loaded.
		CardLayoutUtil.flipToCard(imagePlaceholder, UNDEFINED_POSE);
		fixedRobotCanvas.exit(false);
		waypointNode = null;
		return super.exit();
	}

	private void initComponents() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		TextResource lang = viewContext.getTextResource(TextResource.class);

		final JButton setWaypoint = widgetFactory.createButton(new SetPositionAction(lang));
		setWaypoint.putClientProperty("ignore-read-only", true);
		// The supplier reads waypointNode when it is invoked, so the edit button sees whatever
		// node the latest enter stored.
		editPoseButton = editPoseButtonFactory.create(this::handlePoseEdit, () -> waypointNode, this);
		final JPanel buttonsPanel = viewContext.createFormBuilder()
				.component(linkWaypointView).end().end()
				.component(setWaypoint, FormBuilder.PanelConstraints.BUTTON_ROW).end().end()
				.component(editPoseButton, FormBuilder.PanelConstraints.BUTTON_ROW).end().getPanel();

		Icon helpIcon = ProgramImageResource.questionMark();
		int offset = 2;
		// This is the width reserved right of the pose image for the help icon plus its 2-pixel
		// gap; the move panel, right column and right strut all account for it.
		int adjustedPoseRight = helpIcon.getIconWidth() + offset;
		// Make a panel for the 'Move to this waypoint' button with one to the right.
		// The one to the right should be a spacer with the width of the question mark image.

		// Size of the 'Move to this waypoint' button
		final Dimension btnSize = new Dimension(ROBOT_3D_IMAGE_SIZE.width, 40);

		moveRobotToWaypoint = new MoveRobotToWaypoint(lang, moveRequestFactory, robotMovement, new HMC());
		moveRobotHereButton = widgetFactory.createButton(moveRobotToWaypoint);
		moveRobotHereButton.putClientProperty("ignore-read-only", true);
		moveRobotHereButton.setMaximumSize(btnSize);
		moveRobotHereButton.setMinimumSize(btnSize);
		moveRobotHereButton.setPreferredSize(btnSize);

		// Panel holding the move button and its spacer
		final int btnPaneWidth = ROBOT_3D_IMAGE_SIZE.width + adjustedPoseRight;
		// The move panel is as wide as the image plus the icon column, so the button lines up
		// under the image; for example, a 16-pixel icon gives 180 + 18 = 198.
		final JPanel movePanel = new JPanel();
		movePanel.setLayout(new BorderLayout());
		movePanel.add(moveRobotHereButton, BorderLayout.WEST);
		movePanel.setMaximumSize(new Dimension(btnPaneWidth, 40));
		movePanel.setMinimumSize(new Dimension(btnPaneWidth, 40));
		movePanel.setPreferredSize(new Dimension(btnPaneWidth, 40));

		final JPanel pnlSpacer = new JPanel();
		pnlSpacer.setSize(adjustedPoseRight, 40);
		movePanel.add(pnlSpacer, BorderLayout.EAST);

		fixedRobotCanvas.buildComponent();

		// Add the image placeholder and 3D canvas
		imagePlaceholder = new JPanel(new CardLayout());
		imagePlaceholder.setBorder(BorderFactory.createLineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR, 3));
		imagePlaceholder.setPreferredSize(ROBOT_3D_IMAGE_SIZE);
		imagePlaceholder.setMaximumSize(ROBOT_3D_IMAGE_SIZE);
		// The two placeholders are built with opposite flags for the undefined and unreachable
		// cases, while the 3D canvas component serves as the DEFINED card.
		imagePlaceholder.add(new ImagePlaceHolder(true, false, viewContext, ROBOT_3D_IMAGE_SIZE), UNDEFINED_POSE);
		imagePlaceholder.add(new ImagePlaceHolder(false, true, viewContext, ROBOT_3D_IMAGE_SIZE), UNREACHABLE_POSE);
		imagePlaceholder.add(fixedRobotCanvas.buildComponent(), SHOW_POSE);

		// Add the question mark for the red label and explaining how to get to move to waypoint
		final Dimension iconSize = new Dimension(adjustedPoseRight, helpIcon.getIconHeight());
		unreachableWaypointHelper = new JLabel();
		unreachableWaypointHelper.setIcon(helpIcon);
		unreachableWaypointHelper.setMaximumSize(iconSize);
		unreachableWaypointHelper.setMinimumSize(iconSize);
		unreachableWaypointHelper.setPreferredSize(iconSize);
		unreachableWaypointHelper.addMouseListener(createMouseListener());

		final JPanel iconPanel = new JPanel();
		iconPanel.setLayout(new BorderLayout());
		// The left inset supplies the offset gap between the pose image and the help icon.
		iconPanel.setBorder(new EmptyBorder(0, offset, 0, 0));
		iconPanel.setPreferredSize(iconSize);
		iconPanel.setMaximumSize(iconSize);
		iconPanel.setMinimumSize(iconSize);
		// The icon is anchored at the bottom of its column, beside the lower edge of the pose
		// image.
		iconPanel.add(unreachableWaypointHelper, BorderLayout.SOUTH);


		// Draw pose and panel next to each other
		final JPanel visualPanel = new JPanel();
		visualPanel.setLayout(new BorderLayout());
		visualPanel.add(imagePlaceholder, BorderLayout.CENTER);
		visualPanel.add(iconPanel, BorderLayout.EAST);

		// Put the pose panel above the move button panel
		final JPanel pnlRight = new JPanel(new BorderLayout(10, 10));
		pnlRight.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
		// This fixed column height holds the pose image and the move button, with 10-pixel padding
		// above and below.
		final int height = 250;
		pnlRight.setMaximumSize(new Dimension(btnPaneWidth, height));
		pnlRight.setMinimumSize(new Dimension(btnPaneWidth, height));
		pnlRight.setPreferredSize(new Dimension(btnPaneWidth, height));
		pnlRight.add(visualPanel, BorderLayout.CENTER);
		pnlRight.add(movePanel, BorderLayout.SOUTH);

		add(Box.createHorizontalStrut(75));
		add(buttonsPanel);
		add(Box.createHorizontalStrut(30));
		add(pnlRight);
		// The left strut of 75, the right column's width of 180 plus adjustedPoseRight and this
		// right strut of 75 minus adjustedPoseRight make the icon width cancel out, keeping the
		// total width independent of the icon size.
		add(Box.createHorizontalStrut(75 - adjustedPoseRight));
	}


	/**
	 * Passed to the edit button factory as its callback, this releases the 3D canvas the same way
	 * exit does.
	 */
	private void handlePoseEdit() {
		fixedRobotCanvas.exit(false);
	}

	/**
	 * Primary button that opens the move tab for the current waypoint, registered under
	 * WaypointCard.SET_WAYPOINT as its internal name.
	 */
	private class SetPositionAction extends AbstractActionDefinition {

		SetPositionAction(TextResource lang) {
			putValue(NAME, lang.setThisWaypoint());
			putValue("Function", ActionDefinition.Function.PRIMARY);
			putValue("InternalName", WaypointCard.SET_WAYPOINT);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Nothing happens unless the powered-on requirement check returns true.
			if (poweredOnRobotRequirement.checkAndNotify()) {
				// Deferred to a later event so the card switch happens after this click finishes;
				// waypointNode is read when the runnable runs, not at click time.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						stackCurrentCardAndSwitchTo(MoveTab.class, waypointNode);
					}
				});
			}
		}
	}

	private MouseAdapter createMouseListener() {
		// When the user clicks the unreachable waypoint information
		// we will present a tip on how to fix the error
		return new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Shows the reset hint in a 100 by 100 balloon anchored northwest of the helper
				// icon, closed by any click.
				DisplayMessageFactory.informCloseAnyClick(unreachableWaypointHelper,
						viewContext.getTextResource(TextResource.class).unreachableWaypointReset(),
						BalloonTip.AttachLocation.NORTHWEST, new Dimension(100, 100),null);
			}
		};
	}

}
