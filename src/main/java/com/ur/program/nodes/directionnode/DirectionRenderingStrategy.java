package com.ur.program.nodes.directionnode;

import com.ur.swing.ComboBoxRenderer;

import gui.program.direction.DirectionsLookup;

/**
 * Shows a direction in the direction combobox by its axis and sign, so XPlus reads "X+" and ZMinus
 * reads "Z-".
 */
public class DirectionRenderingStrategy implements ComboBoxRenderer.RenderingStrategy<DirectionsLookup.Direction> {

  @Override
  public String getText(DirectionsLookup.Direction direction) {
    return direction.name().replace("Plus", "+").replace("Minus", "-");
  }
}
