/*
 * Shows the program root's card, where three check boxes edit the main program's options: a
 * before-start sequence, an initial-variables node, and whether the program loops forever. The
 * constructor builds the widgets and their listeners, and then names them. When the card is
 * entered for the root node, it switches to the root's main program. updateCard copies the model
 * into the check boxes. Each listener writes a change back to the main program or inserts or
 * deletes a node in the program tree. Both tree edits first compare the box with the model, so a
 * box set by updateCard does not edit the tree twice.
 */
package com.ur.program.nodes.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.program.internal.ProgramImageResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.LanguageConfiguration;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.view.Settings;
import com.ur.view.action.DeleteNodeAction;

import gui.commandpanels.ProgramCard;
import gui.polyscope.program.InsertNodeStrategy;
import gui.program.EntityFactory;
import gui.program.MainProgram;
import gui.program.ProgramRootNode;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.tree.TreeNode;

import static com.ur.swing.FormBuilder.PanelConstraints.INDENT;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_12_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_14_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;
import static com.ur.util.swing.HTML.fontBold;
import static com.ur.util.swing.HTML.html;

/**
 * Program node card. This card show the user a description of the program node.
 *
 */
public class ProgramCardImpl extends ProgramCard {

    //<editor-fold desc="Statics" defaultstate="collapsed">
    public static final String INITIAL_VARS_CHECKBOX = "initialVarsCheckbox." + ProgramCardImpl.class.getSimpleName();
    public static final String PROGRAM_ROOT_CARD = "ProgramRootCard";
    //</editor-fold>

    private final EntityFactory entityFactory;
    private final DeleteNodeAction deleteNodeAction;
    private final InsertNodeStrategy insertNodeStrategy;

    private JCheckBox addBeforeStartSequenceCheckBox;
    private JCheckBox loopForeverCheckbox;
    private JCheckBox setInitialVariableValuesCheckBox;

    @Inject
    ProgramCardImpl(ViewContext view,
                    EntityFactory entityFactory,
                    DeleteNodeAction deleteNodeAction) {
        super(view, entityFactory, deleteNodeAction);

        this.entityFactory = entityFactory;
        this.deleteNodeAction = deleteNodeAction;

        // The insert strategy is built once and shared by both node insertions.
        insertNodeStrategy = new InsertNodeStrategy.AfterPlacementStrategy(entityFactory, view.getTextResource(TextResource.class));

        // Must run before the naming below, because initComponents creates the check boxes; naming
        // them first would throw a NullPointerException.
        initComponents(view);

        setInitialVariableValuesCheckBox.setName(INITIAL_VARS_CHECKBOX);
        this.setName(PROGRAM_ROOT_CARD);
    }

    //<editor-fold desc="Overrides">

    @Override
    public void enter(Object node) {
        // A root node is replaced by its main program before the base class sees it, so the casts
        // of getNode() to MainProgram elsewhere in this card hold when the card is entered from
        // the root.
        if (node instanceof ProgramRootNode) {
            ProgramRootNode rootNode = (ProgramRootNode) node;
            MainProgram mainProgram = rootNode.getMainProgram();

            // The main program is marked selected before it is handed on as the node.
            mainProgram.setSelected();
            node = mainProgram;
        }

        super.enter(node);
    }

    /**
     * Update the card to reflect the data of the model.
     */
    @Override
    protected void updateCard() {
        // The box is the inverse of the run-once flag: run-once true shows an unchecked
        // loop-forever box.
        loopForeverCheckbox.setSelected(!((MainProgram) getNode()).isRunOnlyOnce());

        ProgramRootNode programRoot = ProgramRootNode.get(getNode());
        // A JCheckBox fires its item listeners when setSelected changes its state, so these two
        // calls can reach the handlers below; their equality checks then return without editing
        // the tree.
        setInitialVariableValuesCheckBox.setSelected(programRoot.hasInitVariables());
        addBeforeStartSequenceCheckBox.setSelected(programRoot.hasBeforeStart());
    }
    //</editor-fold>

    /**
     * Build up the widgets for the card.
     *
     * @param view the view to build the components on.
     */
    private void initComponents(ViewContext view) {
        com.ur.program.internal.TextResource text = view.getTextResource(com.ur.program.internal.TextResource.class);
        WidgetFactory factory = view.createWidgetFactory();

        addBeforeStartSequenceCheckBox = factory.createCheckBox(text.addBeforeStart());
        setInitialVariableValuesCheckBox = factory.createCheckBox(text.setInitialVariable());
        loopForeverCheckbox = factory.createCheckBox(text.programLoopsForever());

        JPanel options = view.createFormBuilder()
                             .component(addBeforeStartSequenceCheckBox, INDENT)
                             .end()
                             .component(setInitialVariableValuesCheckBox, INDENT)
                             .end()
                             .component(loopForeverCheckbox, INDENT)
                             .end(2)
                             .getPanel();
        // The options panel gets a line border plus five pixels of empty space on top.
        options.setBorder(new CompoundBorder(BorderFactory.createLineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR),
                                             BorderFactory.createEmptyBorder(5, 0, 0, 0)));

        // Russian gets 14 rows for the image labels and every other language gets 12.
        FormBuilder.PanelConstraints spanForImages = Settings.getLanguage() == LanguageConfiguration.SupportedLanguage.ru ?
                SPAN_14_ROWS : SPAN_12_ROWS;

        // Lays out a header and a three-row description, then the node-list and program-tree image
        // labels side by side, and below them the options panel spanning four columns.
        view.createFormBuilder()
            .headerLabel(view.getTextResource(CommandNamesResource.class).Program(),
                         SPAN_4_COLUMNS).end()
            .description(text.programRootNodeDescription(), SPAN_3_ROWS, SPAN_4_COLUMNS).end(3).end(1)
            .label(imageBelow(text.nodeList(), ProgramImageResource.nodeList()), spanForImages)
            .label(imageBelow(text.programTree(), ProgramImageResource.programTree()),
                   spanForImages)
            .end(12)
            .end(3)
            .component(options, SPAN_4_COLUMNS, SPAN_3_ROWS)
            .end(3)
            .groupColumns(1, 3, 4)
            .setOnPanel(this);

        addBeforeStartSequenceCheckBox.addItemListener(evt -> addBeforeStartSequence());
        setInitialVariableValuesCheckBox.addItemListener(evt -> setInitialVariableValues());
        // Writes the inverse of the box back, matching the mapping in updateCard.
        this.loopForeverCheckbox.addItemListener(evt -> ((MainProgram) getNode()).setRunOnlyOnce(!loopForeverCheckbox.isSelected()));
    }

    /**
     * The text sits above the icon, so the image appears below the bold text and both are
     * centered.
     */
    private JLabel imageBelow(String text, Icon icon) {
        JLabel result = new JLabel(html(fontBold(text)), icon, SwingConstants.CENTER);
        result.setVerticalTextPosition(SwingConstants.TOP);
        result.setHorizontalTextPosition(SwingConstants.CENTER);
        result.setBorder(BorderFactory.createEmptyBorder());
        return result;
    }

    /**
     * Add or remove the set initial variables node.
     */
    @SuppressWarnings("RedundantIfStatement")
    private void setInitialVariableValues() {
        ProgramRootNode programRootNode = ProgramRootNode.get(getNode());

        // The enabled flag is stored on the main program before the check below, so it is recorded
        // even when the tree already matches.
        boolean selected = setInitialVariableValuesCheckBox.isSelected();
        ((MainProgram) getNode()).setInitVarsEnabled(selected);

        // Returns when the box already agrees with the tree, for example after updateCard sets it,
        // so no node is inserted or deleted twice.
        if (selected == programRootNode.hasInitVariables()) {
            return;
        }

        if (selected) {
            // The new init-variables node is inserted at index 0 under the root's first child.
            insertNodeStrategy.insertChild(entityFactory.createInitVariablesNode(),
                                           (AbstractProgramNode) programRootNode.getFirstChild(),
                                           0);
        } else {
            deleteNodeAction.execute((AbstractProgramNode) programRootNode.getFirstChild());
            // After the deletion, selection moves to the main program.
            programRootNode.getComponent(ProgramSelectionModel.class).setSelected(programRootNode.getMainProgram());
        }
    }

    /**
     * Add or remove the before start node.
     */
    @SuppressWarnings("RedundantIfStatement")
    private void addBeforeStartSequence() {
        ProgramRootNode programRootNode = ProgramRootNode.get(getNode());

        boolean selected = addBeforeStartSequenceCheckBox.isSelected();

        // Returns when the box already matches whether a before-start node exists, which stops a
        // repeat insert or delete.
        if (selected == programRootNode.hasBeforeStart()) {
            return;
        }

        if (selected) {
            // The parent passed is the current node, and the index is that node's position among
            // the root's children.
            insertNodeStrategy.insertChild(entityFactory.createBeforeStartNode(),
                                           (AbstractProgramNode) getNode(),
                                           programRootNode.getIndex((TreeNode) getNode()));
        } else {
            // Deletes the root's before-start node, then moves selection to the main program.
            deleteNodeAction.execute(programRootNode.getBeforeStart());
            programRootNode.getComponent(ProgramSelectionModel.class).setSelected(programRootNode.getMainProgram());
        }
    }

}
