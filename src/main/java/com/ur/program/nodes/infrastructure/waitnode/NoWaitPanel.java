package com.ur.program.nodes.infrastructure.waitnode;

import com.ur.program.internal.TextResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;

import gui.program.WaitNode;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * No-wait option of the wait card: a lone radio button bound to NO_WAIT. The listener is attached
 * only between enter and exit, so it runs only while waitNode is set.
 */
public class NoWaitPanel extends JPanel implements WaitNodeViewPart {
  private final ActionListener selectionActionListener;
  private WaitNode waitNode;
  private JRadioButton selection;

  @Inject
  public NoWaitPanel(ViewContext viewContext) {
    this.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
    selection = new JRadioButton();
    selection.setText(viewContext.getTextResource(TextResource.class).noWait());
    selection.setName("noWait.waitCard");
    // Choosing this option makes NO_WAIT the node's type and clears the other conditions.
    selectionActionListener = e -> {
      if (selection.isSelected()) {
        waitNode.setTypeAndResetOthers(WaitNode.Type.NO_WAIT);
      }
    };

    this.add(selection);
  }

  @Override
  public void enter(WaitNode waitNode) {
    this.waitNode = waitNode;
    selection.addActionListener(selectionActionListener);
  }

  @Override
  public void exit() {
    selection.removeActionListener(selectionActionListener);
    waitNode = null;
  }

  @Override
  public void setButtonGroup(EnumButtonGroup<WaitNode.Type> waitButtonGroup) {
    waitButtonGroup.add(WaitNode.Type.NO_WAIT, selection);
  }

  @Override
  public JComponent getPanel() {
    return this;
  }
}
