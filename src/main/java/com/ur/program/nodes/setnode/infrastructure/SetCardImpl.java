/*
 * Builds the Swing card for editing a SetNode. The card has a radio-button group keyed by
 * SetNode.Type that holds the injected view parts, an area for the payload and TCP reference, and
 * a button that sends the node's action. The constructor builds the whole layout once. enter
 * points the payload and TCP components at the current node, rebuilds the TCP area, selects the
 * node's type and enters every view part, and exit leaves every view part before the superclass
 * exit runs. updateCard refreshes the same components and decides whether the action button is
 * enabled.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.application.ViewComponent;
import com.ur.program.internal.TextResource;
import com.ur.resources.ViewImageResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.G5LookAndFeel;

import gui.commandpanels.SetCard;
import gui.program.setnode.SetNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class SetCardImpl extends SetCard {
	private static final int VERTICAL_VIEW_PARTS_GAP_PX = 0;
	private final ViewContext viewContext;
	/**
	 * Holds at most one view part per SetNode.Type; a type with no entry gets no row in the card.
	 */
	private final Map<SetNode.Type, SetNodeViewPart> viewParts;
	private final ViewComponent payloadComponent;
	private final ViewComponent tcpComponent;
	private EnumButtonGroup buttonGroup;
	private JButton performActionButton;
	private JComponent payloadComponentView;
	private JPanel tcpPanel;
	private JComponent tcpComponentView;
	private TextResource textResource;
	private JLabel payloadHint;


	@Inject
	public SetCardImpl(ViewContext viewContext,
					   Map<SetNode.Type, SetNodeViewPart> viewParts,
					   @Named("payload-with-cog") ViewComponent payloadComponent,
					   @Named("tcp-reference") ViewComponent tcpComponent) {
		this.viewContext = viewContext;
		this.viewParts = viewParts;
		this.payloadComponent = payloadComponent;
		this.tcpComponent = tcpComponent;
		this.textResource = viewContext.getTextResource(TextResource.class);
		// The layout is built first, so the widgets and panels it creates already exist when the
		// components are bound and the help id is assigned.
		initComponents();
		bindComponents(payloadComponent,tcpComponent);
		assignHelpIds();
	}


	private void assignHelpIds() {
		viewContext
				.getHelpIdAssigner()
				.assignHelpId(this, "gui:command_action");
	}


	@Override
	public void enter(Object o) {
		// enteringCard stays true while the node is copied into the widgets and is cleared only
		// after every view part has entered.
		enteringCard = true;
		super.enter(o);
		SetNode node = (SetNode) getNode();

		payloadComponent.setDomain(node.getPayloadWithCog());
		updateTCPPanel();
		tcpComponent.setDomain(node.getTcpReference());

		// The type is selected before the view parts enter. Both parts shown attach their item
		// listeners in enter, so this programmatic selection does not reach their listeners.
		buttonGroup.select(node.getType());
		for (SetNodeViewPart each: viewParts.values()) {
			each.enter(node);
		}

		enteringCard = false;
	}


	@Override
	public Object exit() {
		// Each view part detaches its listeners, so later widget changes no longer write to the
		// node once the card is left.
		for (SetNodeViewPart each: viewParts.values()) {
			each.exit();
		}
		return super.exit();
	}


	/**
	 * Does nothing unless the inherited updated flag is set. The button is enabled only for a
	 * defined node that has an output action type, an enabled payload or an enabled TCP reference.
	 * For example, a defined node with no output action but an enabled payload enables it, while
	 * an undefined node disables it whatever else is set.
	 */
	public void updateCard() {
		if (updated) {
			SetNode node = (SetNode) getNode();

			payloadComponent.setDomain(node.getPayloadWithCog());
			tcpComponent.setDomain(node.getTcpReference());
			updateTCPPanel();

			boolean hasAction = EqualsUtil.equalsOneOf(
					node.getType(),
					SetNode.Type.DIGITAL_OUTPUT_ACTION,
					SetNode.Type.ANALOG_OUTPUT_ACTION,
					SetNode.Type.EXPRESSION_OUTPUT_ACTION);

			boolean hasPayloadEnabled = node.getPayloadWithCog().isEnabled();
			boolean hasSetTcpEnabled = node.getTcpReference().isEnabled();

			performActionButton.setEnabled(!node.isUndefined() &&
					(hasAction || hasPayloadEnabled || hasSetTcpEnabled));
		}
	}


	private void initComponents() {
		this.buttonGroup = new EnumButtonGroup(SetNode.Type.class);

		//Add in an invisible radiobutton so one is always selected
		JRadioButton invisibleRadioButton = new JRadioButton();
		// The invisible button is never added to any panel, so selecting UNDEFINED unchecks every
		// visible choice.
		buttonGroup.add(SetNode.Type.UNDEFINED, invisibleRadioButton);
		//Add in the view parts of the SetNodeViewPart
		JPanel setViewParts = viewContext.createWidgetFactory().verticalPanel(VERTICAL_VIEW_PARTS_GAP_PX);
		// The loop walks the enum rather than the map, so the rows follow the enum's declaration
		// order whatever order the map iterates in.
		for (SetNode.Type each: SetNode.Type.values()) {
			if (viewParts.containsKey(each)) {
				SetNodeViewPart viewPart = viewParts.get(each);
				viewPart.setButtonGroup(buttonGroup);
				setViewParts.add(viewPart.getPanel());
			}
		}

		this.performActionButton = new JButton(this.textResource.testNode());
		this.performActionButton.setName("ActionCard.testNode");
		// The click handler checks isUndefined again because the button's enabled state changes
		// only when updateCard runs.
		this.performActionButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (!((SetNode) getNode()).isUndefined()) {
					((SetNode) getNode()).sendActionCommand();
				}
			}
		});

		CommandNamesResource commandNamesResource = viewContext.getTextResource(CommandNamesResource.class);
		JPanel actionCardPanel = viewContext.createFormBuilder()
				.headerLabel(commandNamesResource.Action(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
				.end().description(this.textResource.commandAction(), FormBuilder.PanelConstraints.SPAN_2_ROWS, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
				.end(2).component(setViewParts, FormBuilder.PanelConstraints.FILL_ROWS, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
				.end(11).getPanel();

		// This call creates tcpPanel, so it must run before tcpPanel is added to the card below.
		setupTcpPayloadPanel();

		JPanel bottomPanel = new JPanel();
		// The empty 400x50 label only reserves space to the left of the test button.
		JLabel testButtonLabel = new JLabel();
		testButtonLabel.setPreferredSize(new Dimension(400, 50));
		bottomPanel.add(Box.createHorizontalStrut(20));
		bottomPanel.add(testButtonLabel);
		bottomPanel.add(Box.createHorizontalGlue());

		JPanel testButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
		testButtonPanel.setBorder(new EmptyBorder(10, 0, 10, 20));
		this.performActionButton.setPreferredSize(new Dimension(200, 50));
		testButtonPanel.add(performActionButton);
		bottomPanel.add(testButtonPanel);
		bottomPanel.add(Box.createHorizontalGlue());

		setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
		setLayout(new java.awt.BorderLayout(0, 5));
		this.add(actionCardPanel, BorderLayout.NORTH);
		this.add(tcpPanel, BorderLayout.CENTER);
		this.add(bottomPanel, BorderLayout.SOUTH);
	}


	private void setupTcpPayloadPanel() {
		payloadComponentView = payloadComponent.asComponent();
		tcpComponentView = tcpComponent.asComponent();
		payloadHint = new JLabel(this.textResource.useNewPayloadNode(), ViewImageResource.formInformation(),SwingConstants.LEADING);

		tcpPanel = new JPanel();
		tcpPanel.setLayout(new BoxLayout(tcpPanel, BoxLayout.PAGE_AXIS));
	}


	private void updateTCPPanel() {
		// The panel is emptied before it is refilled, so repeated enter and updateCard calls do
		// not stack copies; the same hint and views are re-added each time.
		tcpPanel.removeAll();
		if (showPayloadObject((SetNode) getNode())) {
			tcpPanel.add(createPayloadTCPPanelWithPayloadHint());
			// When the payload is shown it is disabled recursively, so it is visible in this card
			// but cannot be edited here.
			disablePanel(payloadComponentView);
		}
		else {
			tcpPanel.add(createTCPPanelWithPayloadHint());
		}
	}


	private boolean showPayloadObject(SetNode node) {
		return node.getPayloadWithCog().isEnabled();
	}


	private JPanel createTCPPanelWithPayloadHint() {
		return this.viewContext.createFormBuilder()
				.label(payloadHint, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
				.end().end().component(tcpComponentView, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
				.end().end().getPanel();
	}


	/**
	 * This layout is used when the payload is shown: the hint comes first, then the payload
	 * spanning two rows, then the TCP reference.
	 */
	private JPanel createPayloadTCPPanelWithPayloadHint() {
		return this.viewContext.createFormBuilder()
				.label(payloadHint, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
				.end().component(payloadComponentView, FormBuilder.PanelConstraints.SPAN_2_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS)
				.end(2).end().component(tcpComponentView, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
				.end().end().getPanel();
	}


	/**
	 * Recurses only into JPanel children. Any other container is disabled itself but its children
	 * are not visited. For example, a JPanel holding a JPanel with a text field disables all
	 * three.
	 */
	private void disablePanel(JComponent panel) {
		panel.setEnabled(false);
		for (Component component: panel.getComponents()) {
			if (component instanceof JPanel) {
				disablePanel((JPanel) component);
			}
			component.setEnabled(false);
		}
	}

}
