/*
 * Builds the timer node's card, with a variable combo box, a rename button, and start, stop and
 * reset radio buttons. The constructor calls initCard to create the widgets, hook their actions
 * and lay them out, then bindCardComponents. That second step needs the combo box and rename
 * button that initCard has already made: it attaches the combo renderer, binds renaming to the
 * node's variable name with a validator, and sets component names and the help id. The radio
 * buttons sit in an EnumButtonGroup keyed by TimerAction, and each one reports its action to the
 * inherited timerActionSelectedActionPerformed.
 */
package com.ur.program.nodes.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.resources.ViewImageResource;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.TextProvider;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.commandpanels.TimerCard;
import gui.program.EntityFactory;
import gui.program.TimerNode;
import gui.program.validation.TimerNodeValidationStrategyProvider;
import gui.swing.renderers.VariableRenderingStrategy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import static gui.program.TimerNode.TimerAction.RESET;
import static gui.program.TimerNode.TimerAction.START;
import static gui.program.TimerNode.TimerAction.STOP;
import static gui.program.TimerNode.TimerAction.UNDEFINED;

/**
 * Timer node card. This card allows the user to see and edit a timer.
 *
 */
public class TimerCardImpl extends TimerCard {

    private HelpIdAssigner helpIdAssigner;

    @Inject
    public TimerCardImpl(VariableLookupService lookupService,
                         TimerNodeValidationStrategyProvider timerNodeValidationStrategyProvider,
                         EntityFactory entityFactory,
                         ViewContext viewContext) {
        super(timerNodeValidationStrategyProvider, entityFactory, lookupService, viewContext);
        helpIdAssigner = viewContext.getHelpIdAssigner();
        initCard();
        // Runs after initCard, since binding reads renameVariableButton and variableDropDown,
        // which initCard creates.
        bindCardComponents(timerNodeValidationStrategyProvider);
    }

    private void initCard() {
        WidgetFactory widgetFactory = getViewContext().createWidgetFactory();
        //
        // All the Components
        //
        this.variableDropDown = widgetFactory.createComboBox();
        // Choosing an entry in the combo box and pressing the rename button both call the same
        // inherited handler.
        this.variableDropDown.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                variableSelectorComboBoxActionPerformed();
            }
        });
        this.renameVariableButton = widgetFactory.createButton(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                variableSelectorComboBoxActionPerformed();
            }
        });

        this.radioButtons = new EnumButtonGroup(TimerNode.TimerAction.class);

        // This button is registered for UNDEFINED but is never placed on the panel in buildPanels,
        // so the group has a button for that value that the user cannot see.
        noneSelectedInvisibleRadioButton = new JRadioButton();
        noneSelectedInvisibleRadioButton.setText("iAmInvisible");
        radioButtons.add(UNDEFINED, this.noneSelectedInvisibleRadioButton);

        this.startButton = widgetFactory.createRadioButton(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                timerActionSelectedActionPerformed(START);
            }
        });
        // This is the i18n TextResource, the source of the three button labels.
        TextResource textResource = getViewContext().getTextResource(TextResource.class);
        this.startButton.setText(textResource.StartTimer());
        // The component names set here come from the base class constants.
        this.startButton.setName(START_TIMER);
        radioButtons.add(START, this.startButton);

        this.stopButton = widgetFactory.createRadioButton(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                timerActionSelectedActionPerformed(STOP);
            }
        });
        this.stopButton.setText(textResource.StopTimer());
        this.stopButton.setName(STOP_TIMER);
        radioButtons.add(STOP, this.stopButton);

        this.resetButton = widgetFactory.createRadioButton(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                timerActionSelectedActionPerformed(RESET);
            }
        });
        this.resetButton.setText(textResource.ResetTimer());
        this.resetButton.setName(RESET_TIMER);
        radioButtons.add(RESET, this.resetButton);

        //
        // Layout them on the Panel
        //
        buildPanels();
    }

    private void bindCardComponents(TimerNodeValidationStrategyProvider timerNodeValidationStrategyProvider) {
        //
        // Bind renderer to comboBox.
        //
        ComboBoxRenderer.bindRenderer(this.variableDropDown, new VariableRenderingStrategy());

        // Reads the variable name from the node, and after a rename it stores the new name and
        // refreshes the card with updateCard. Unlike the provider below, getText here does not
        // check getNode() for null.
        TextHolder textHolder = new TextHolder() {
            public String getText() {
                return getNode().getVariableName();
            }

            public void setText(String text) {
                getNode().setVariableName(text);
                updateCard();
            }
        };
        TextProvider variableNameProvider = createCardVariableNameProvider();
        // The validator checks names from the provider, typed as Variable.
        ValidationStrategy variableNameValidator = timerNodeValidationStrategyProvider.getVariableNameValidator(variableNameProvider, Variable.class);
        // Binds the rename button to textHolder, with the validator for names.
        TextFieldUtils.bindTextPicker(renameVariableButton, textHolder, variableNameValidator);

        variableDropDown.setName(VARIABLE_SELECTOR);
        renameVariableButton.setName(RENAME_VARIABLE);
        helpIdAssigner.assignHelpId(this, "gui:command_timer");
    }

    private TextProvider createCardVariableNameProvider() {
        return new TextProvider() {
            // Returns an empty string while getNode() is null, rather than reading from a missing
            // node.
            public String getText() {
                if (getNode() != null) {
                    return getNode().getVariableName();
                } else {
                    return "";
                }
            }
        };
    }

    private void buildPanels() {
        this.setLayout(new BorderLayout());

        renameVariableButton.setIcon(ViewImageResource.rename());
        // Both controls are 32 pixels high; the button is 64 wide and the combo box 190 wide.
        renameVariableButton.setPreferredSize(new Dimension(64, 32));
        variableDropDown.setPreferredSize(new Dimension(190, 32));

        FormBuilder formBuilder = getViewContext().createFormBuilder();
        JPanel variableRenameSelectPanel = new JPanel();
        BorderLayout borderLayout = new BorderLayout();
        // The rename button sits in WEST and the combo box fills CENTER, with a 7-pixel horizontal
        // gap between them.
        borderLayout.setHgap(7);
        variableRenameSelectPanel.setLayout(borderLayout);
        variableRenameSelectPanel.add(renameVariableButton, BorderLayout.WEST);
        variableRenameSelectPanel.add(variableDropDown, BorderLayout.CENTER);

        // Rows are a header, a description, the rename and select panel spanning two columns, a
        // spacer row, then start, stop and reset each on its own row spanning three columns.
        JPanel header = formBuilder.headerLabel(getViewContext().getTextResource(CommandNamesResource.class).Timer(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                .end()
                .description(getViewContext().getTextResource(TextResource.class).timerDescription(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                .spacer()
                .end()
                .component(variableRenameSelectPanel, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .spacer(2).end()
                .spacer()
                .end()
                .component(startButton, FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()
                .component(stopButton, FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()
                .component(resetButton, FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()
                .getPanel();
        // The form panel fills the card's BorderLayout center.
        this.add(header, BorderLayout.CENTER);
    }
}
