/*
 * Wizard card for a new seek node that lets the user pick stacking or destacking with two buttons,
 * each showing an image and a text. Both buttons hand the current StackNode and the chosen type to
 * the entity factory, then switch to the card class the node now reports. If the node then has
 * children, its first child is revealed in the program tree. The constructor builds the form
 * before assigning help ids and naming the destack button, because both buttons exist only after
 * initComponents has run.
 */
package com.ur.program.wizards.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.CENTER;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_12_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_ROWS;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.internal.ProgramImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.logging.Log;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.commandpanels.wizards.NewSeekCard;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;
import gui.program.StackNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.JButton;

public class NewSeekCardImpl extends NewSeekCard {
  /**
   * Component name given to the destack button so it can be looked up by name.
   */
  public static final String SEEK_DESTACK = "seek_destack.NewSeekCard";

  /* Injected dependencies. */
  private final ViewContext viewContext;
  private final EntityFactory entityFactory;
  private final ControlProgramTreeStructure controlProgramTreeStructure;

  /* Views. */
  private JButton destackButton;
  private JButton stackButton;

  @Inject
  NewSeekCardImpl(ViewContext viewContext, EntityFactory entityFactory, ControlProgramTreeStructure controlProgramTreeStructure) {
    this.viewContext = viewContext;
    this.entityFactory = entityFactory;
    this.controlProgramTreeStructure = controlProgramTreeStructure;

    initComponents();
    assignHelpIds();
    // destackButton is still null until initComponents has run, so this line must stay after it.
    destackButton.setName(SEEK_DESTACK);
  }

  private void assignHelpIds() {
    HelpIdAssigner helpIdAssigner = viewContext.getHelpIdAssigner();
    helpIdAssigner.assignHelpId(this, "gui:command_seek");
    helpIdAssigner.assignHelpId(stackButton, "gui:command_stack");
    helpIdAssigner.assignHelpId(destackButton, "gui:command_destack");
  }

  /**
   * Left empty because the card shows only fixed texts, images and buttons, none of which read
   * values from the node.
   */
  @Override
  protected void updateCard() {

  }

  private void initComponents() {
    TextResource textResource = viewContext.getTextResource(TextResource.class);

    stackButton = new JButton(textResource.Stacking());
    destackButton = new JButton(textResource.Destacking());

    viewContext.createFormBuilder()
        .headerLabel(textResource.selectSeekType(), SPAN_4_COLUMNS).end()
        .description(textResource.seekDescription(), SPAN_4_COLUMNS, SPAN_5_ROWS).end(5)
        .label(textResource.pleaseSelectBetweenStackingAndDestacking(), SPAN_4_COLUMNS).end(2)
        .label(ProgramImageResource.stacking(), "", CENTER, SPAN_12_ROWS).spacer()
        .label(ProgramImageResource.destacking(), "", CENTER, SPAN_12_ROWS).end(12).spacer().end()

        .component(stackButton, SPAN_2_ROWS).spacer()
        .component(destackButton, SPAN_2_ROWS).spacer().end(3)
        .groupColumns(2)
        .groupColumns(1, 3, 4)
        .setOnPanel(this);


    stackButton.addActionListener(new ActionListener() {
      @Override public void actionPerformed(ActionEvent evt) {
        // The cast requires the current node to be a StackNode; any other node type throws
        // ClassCastException before the factory is called.
        entityFactory.setTypeAndAdjustNodes((StackNode) getNode(), StackNode.Type.STACK);
        updateCardAndShowNewChildren();
      }
    });

    destackButton.addActionListener(new ActionListener() {
      @Override public void actionPerformed(ActionEvent evt) {
        entityFactory.setTypeAndAdjustNodes((StackNode) getNode(), StackNode.Type.DESTACK);
        updateCardAndShowNewChildren();
      }
    });
  }

  /**
   * Reads the node again after its type was set, so getCardClass reflects the chosen STACK or
   * DESTACK type. A failure while switching is logged rather than thrown, so the tree step below
   * still runs.
   */
  private void updateCardAndShowNewChildren() {
    StackNode node = (StackNode) getNode();
    try {
      switchTo(node.getCardClass(), node);
    } catch (Exception e) {
      Log.error("Switching to something that was not a stacknode.", e);
    }
    // makeVisible runs only when the node has at least one child, sits under a ProgramRootNode and
    // has an AbstractProgramNode as its first child; a detached node or a child of another kind is
    // skipped.
    if (node.getChildCount() != 0) {
      Object root = node.getRoot();
      Object firstChild = node.getFirstChild();
      if (root instanceof ProgramRootNode && firstChild instanceof AbstractProgramNode) {
        controlProgramTreeStructure.makeVisible((AbstractProgramNode)firstChild);
      }
    }
  }

}
