package com.ur.program.nodes.directionnode;

import com.ur.util.Optional;

import gui.program.direction.MoveDirectionNode;

import javax.swing.JPanel;

/**
 * One group of the direction card. It shows the part of the card's MoveDirectionNode that it edits
 * and writes the user's edits back to that node.
 */
public interface DirectionViewPart {

  JPanel getPanel();

  /**
   * Shows the values of the node the card holds now. With no node, the view is left unchanged.
   */
  void update();

  /**
   * Gives the view parts the node that the card holds at the moment of asking.
   */
  interface NodeProvider {
    Optional<MoveDirectionNode> getDirectionNode();
  }
}
