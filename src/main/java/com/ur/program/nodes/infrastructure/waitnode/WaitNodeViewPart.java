package com.ur.program.nodes.infrastructure.waitnode;

import com.ur.swing.EnumButtonGroup;

import gui.program.WaitNode;

import javax.swing.JComponent;

/**
 * One option row of the wait card, bound to one WaitNode.Type. The card hands over its button
 * group once, before any enter, and then calls enter and exit around each node it shows.
 */
public interface WaitNodeViewPart {

  /**
   * Loads the row from the node. The row writes to this node until exit.
   */
  void enter(WaitNode waitNode);

  /**
   * Stops writing to the node entered last.
   */
  void exit();

  /**
   * Adds the row's radio button to the card's group under its type.
   */
  void setButtonGroup(EnumButtonGroup<WaitNode.Type> waitButtonGroup);

  JComponent getPanel();
}
