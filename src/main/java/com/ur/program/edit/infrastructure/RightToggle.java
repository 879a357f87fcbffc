/*
 * Defines the right-hand collapsible side panel: an empty BorderLayout panel on the east edge that
 * collapses to the RightReplacement tab strip. It supplies the geometry the Toggle base class
 * needs, namely the preferred sizes for both states, where the swipe arrow is painted, and whether
 * a mouse event lands on that arrow.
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

public class RightToggle extends Toggle {

    static final int PANEL_WIDTH = 710;

    static final int PANEL_WIDTH_EXTRA = 5;

    static final int REPLACEMENT_WIDTH = 64;

    static final int REPLACEMENT_WIDTH_EXTRA = 7;

    /**
     * Gap in pixels between the arrow and the shown panel's edge, and the margin added around the
     * arrow for hit testing.
     */
    private static final int ICON_BORDER = 5;

    @Inject
    RightToggle(RightReplacement replacement) {
        super(new JPanel(new BorderLayout()), replacement, BorderLayout.EAST);
    }

    @Override
    public void setParentPanel(JComponent parent) {
        super.setParentPanel(parent);
        // Both widths are fixed while the heights follow the parent's current height;
        // Toggle.getWidth later reads these preferred widths.
        getPanel().setPreferredSize(new Dimension(PANEL_WIDTH, parent.getHeight()));
        getReplacement().setPreferredSize(new Dimension(REPLACEMENT_WIDTH, parent.getHeight()));
    }

    @Override
    public void paintToggleIcon(Component c, Graphics g) {
        Icon swipeLeft = ProgramImageResource.swipeLeft();
        Icon swipeRight = ProgramImageResource.swipeRight();
        // When shown, the swipe-right arrow is centred on a line PANEL_WIDTH + ICON_BORDER px from
        // the right edge. When collapsed, the swipe-left arrow is centred REPLACEMENT_WIDTH +
        // REPLACEMENT_WIDTH_EXTRA px from it. Both arrows are centred vertically in c.
        if (isShown()) {
            int swipeRightX = c.getWidth() - PANEL_WIDTH - (swipeRight.getIconWidth() / 2) - ICON_BORDER;
            int swipeRightY = (c.getHeight() - swipeRight.getIconHeight()) / 2;
            paintIcon(c, g, swipeRight, swipeRightX, swipeRightY);
        } else {
            int swipeLeftX = c.getWidth() - REPLACEMENT_WIDTH - (swipeLeft.getIconWidth() / 2) - REPLACEMENT_WIDTH_EXTRA;
            int swipeLeftY = (c.getHeight() - swipeLeft.getIconHeight()) / 2;
            paintIcon(c, g, swipeLeft, swipeLeftX, swipeLeftY);
        }
    }

    @Override
    public boolean isIconHit(MouseEvent mouseEvent) {
        // panelX is the arrow's centre line, using the same offsets as paintToggleIcon. For a
        // parent 1280 px wide that is 1280 - 710 - 5 = 565 when shown and 1280 - 64 - 7 = 1209
        // when collapsed.
        int panelX = getParentPanel().getWidth() - PANEL_WIDTH - ICON_BORDER;
        if (!isShown()) {
            panelX = getParentPanel().getWidth() - REPLACEMENT_WIDTH - REPLACEMENT_WIDTH_EXTRA;
        }

        // calculate the swipe left actually
        int x = mouseEvent.getX();
        int y = mouseEvent.getY();
        // The swipe-left icon's size is used for the hit box in both states.
        int width = ProgramImageResource.swipeLeft().getIconWidth();
        int height = ProgramImageResource.swipeLeft().getIconHeight();
        int swipeLeftX = panelX - width / 2;
        int swipeLeftY = (getPanel().getHeight() - height) / 2;
        // The hit box is the icon rectangle grown by ICON_BORDER on every side, with inclusive
        // edges.
        if (swipeLeftX - ICON_BORDER <= x && x <= swipeLeftX + width + ICON_BORDER &&
                swipeLeftY - ICON_BORDER <= y && y <= swipeLeftY + height + ICON_BORDER) {
            return true;
        }
        return false;
    }
}
