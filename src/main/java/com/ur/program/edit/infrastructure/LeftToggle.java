/*
 * Left-hand Toggle. It gives the base class a BorderLayout panel, the LeftReplacement strip and
 * the WEST position. It sizes both to the parent's height and draws and hit-tests a swipe icon on
 * the edge of whichever one is shown. When the panel is shown the icon is centred on x = 185 (180
 * + 5). When it is not shown the icon is centred on x = 71 (64 + 7). In both cases it is centred
 * vertically.
 */
package com.ur.program.edit.infrastructure;

import com.ur.program.internal.ProgramImageResource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class LeftToggle extends Toggle {
  static final int PANEL_WIDTH = 180;
  static final int PANEL_WIDTH_EXTRA = 5;
  static final int REPLACEMENT_WIDTH = 64;
  static final int REPLACEMENT_WIDTH_EXTRA = 7;
  private static final int ICON_BORDER = 5;

  @Inject
  LeftToggle(LeftReplacement replacement) {
    super(new JPanel(new BorderLayout()), replacement, BorderLayout.WEST);
  }

  @Override
  public void setParentPanel(JComponent c) {
    super.setParentPanel(c);
    // The widths are fixed, and the heights copy c's height at the time of this call. A later
    // resize of c is not reflected here.
    getPanel().setPreferredSize(new Dimension(PANEL_WIDTH, c.getHeight()));
    getReplacement().setPreferredSize(new Dimension(REPLACEMENT_WIDTH, c.getHeight()));
  }

  @Override
  public void paintToggleIcon(Component c, Graphics g) {
    Icon swipeLeft = ProgramImageResource.swipeLeft();
    Icon swipeRight = ProgramImageResource.swipeRight();
    if (isShown()) {
      // With a 40 px wide icon, x is 180 - 20 + 5 = 165, which puts the icon's centre on 185.
      int swipeLeftX = PANEL_WIDTH - (swipeLeft.getIconWidth() / 2) + PANEL_WIDTH_EXTRA;
      int swipeLeftY = (c.getHeight() - swipeLeft.getIconHeight()) / 2;
      paintIcon(c, g, swipeLeft, swipeLeftX, swipeLeftY);
    } else {
      int swipeRightX = REPLACEMENT_WIDTH - (swipeRight.getIconWidth() / 2) + REPLACEMENT_WIDTH_EXTRA;
      int swipeRightY = (c.getHeight() - swipeRight.getIconHeight()) / 2;
      paintIcon(c, g, swipeRight, swipeRightX, swipeRightY);
    }
  }

  @Override
  public boolean isIconHit(MouseEvent mouseEvent) {
    // The hit test uses swipeLeft's size in both states and measures y against the panel's height
    // rather than c's height.
    int panelX = PANEL_WIDTH + PANEL_WIDTH_EXTRA;
    if (!isShown()) {
      panelX = REPLACEMENT_WIDTH + REPLACEMENT_WIDTH_EXTRA;
    }
    int x = mouseEvent.getX();
    int y = mouseEvent.getY();
    int width = ProgramImageResource.swipeLeft().getIconWidth();
    int height = ProgramImageResource.swipeLeft().getIconHeight();
    int swipeLeftX = panelX - (width / 2);
    int swipeLeftY = (getPanel().getHeight() - height) / 2;
    // The accepted box is the icon area grown by 5 px on every side. For example, with a 40x40
    // icon, the panel shown and a height of 400, x must lie in 160..210 and y in 175..225.
    if (((swipeLeftX - ICON_BORDER) <= x) && (x <= (swipeLeftX + width + ICON_BORDER))
        && ((swipeLeftY - ICON_BORDER) <= y) && (y <= (swipeLeftY + height + ICON_BORDER))) {
      return true;
    }
    return false;
  }
}
