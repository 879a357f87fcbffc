/*
 * Draws a narrow vertical strip that lists the right-hand program tabs as rotated text, and turns
 * a click on a label into a tab selection. The constructor creates one Tab per card panel in the
 * contribution's ordered map, in that map's order. paint lays the names out down the strip and
 * records each name's vertical span in its Tab. mouseClicked then matches the click's y coordinate
 * against those spans. A Tab's bounds start at -1 and are set only by painting, so a click before
 * the first paint matches no tab.
 */
package com.ur.program.edit.infrastructure;

import com.ur.swing.CardPanel;
import com.ur.swing.SwingUtil;

import gui.polyscope.program.ProgramPanel;
import gui.polyscope.program.RightTabbedView;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.JPanel;

public class RightReplacement extends JPanel {

    // spacing between tab names in pixels
    private static final int SPACING_IN_PX = 55;

    private final RightTabbedView rightTabbedView;

    /**
     * One entry per card panel, in the contribution's order; paint rewrites each entry's bounds on
     * every repaint.
     */
    private final List<Tab> tabs = new ArrayList<Tab>();

    @Inject
    RightReplacement(ProgramPanel.ProgramPanelContribution programPanelContribution, RightTabbedView rightTabbedView) {
        this.rightTabbedView = rightTabbedView;

        Map<CardPanel, String> tabsMap = programPanelContribution.getOrderedMap();
        for (CardPanel cardPanel : tabsMap.keySet()) {
            tabs.add(new Tab(cardPanel.getClass(), tabsMap.get(cardPanel)));
        }
        // The anonymous adapter only forwards to the public mouseClicked below, which holds the
        // hit logic.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                RightReplacement.this.mouseClicked(e);
            }
        });
    }

    /**
     * Events already consumed by another listener are ignored. Otherwise the first tab whose
     * painted span contains e.getY() wins, its selectTab call is deferred through
     * SwingUtil.invokeLater, and the loop stops at that match.
     */
    public void mouseClicked(final MouseEvent e) {
        if (e.isConsumed()) {
            return;
        }

        for (final Tab tab : tabs) {
            if (tab.isWithinBounds(e.getY())) {

                SwingUtil.invokeLater(new Runnable() {
                    public void run() {

                        rightTabbedView.selectTab(tab.cardPanelClass);

                    }
                });
                return;
            }
        }
    }

    @Override
    public void paint(Graphics g) {
        // Clears the strip to its background before the labels are drawn.
        super.paint(g);
        Graphics2D g2d = (Graphics2D) g;

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g2d.setFont(new Font("DejaVu", Font.BOLD, 16));
        final Dimension dim = getSize();
        // The origin moves to the strip's centre so the quarter-turn below pivots there;
        // originalAt keeps this translated but unrotated transform so it can be restored at the
        // end.
        g2d.transform(AffineTransform.getTranslateInstance(dim.width / 2, dim.height / 2));
        AffineTransform originalAt = g2d.getTransform();
        // After a +90 degree rotation, the x argument of drawString runs down the strip and the y
        // argument runs across it, so each name reads top to bottom.
        g2d.transform(AffineTransform.getRotateInstance(Math.PI / 2));
        FontMetrics fontMetrics = g.getFontMetrics();

        // For a height of 600, startY is -300 and the first name is drawn at rotated x -270, which
        // is 30 px below the top edge.
        int startY = - getHeight() / 2;

        // here we paint on the 90deg-rotated axis
        int y = startY + 30;
        for (Tab tab : tabs) {
            g2d.drawString(tab.name, y, 5);
            int width = fontMetrics.stringWidth(tab.name);
            // Subtracting startY converts the rotated x back to component y, and 27 px of padding
            // is added on each side. Example: height 600 and a first name 80 px wide give y -270,
            // bounds 3 to 137, and a next y of -270 + 80 + 55 = -135.
            tab.setBounds(y - startY - 27, y - startY + width + 27);
            y += width + SPACING_IN_PX;
        }
        g2d.setTransform(originalAt);
    }

    private class Tab {
        private final String name;
        private final Class<? extends CardPanel> cardPanelClass;
        private int startY = -1;
        private int endY = -1;

        private Tab(Class<? extends CardPanel> cardPanelClass, String name) {
            this.cardPanelClass = cardPanelClass;
            this.name = name;
        }

        private void setBounds(int startY, int endY) {
            this.startY = startY;
            this.endY = endY;
        }

        private boolean isWithinBounds(int y) {
            // The start is inclusive and the end exclusive, so adjacent spans never both match the
            // same y.
            if (startY <= y && y < endY) {
                return true;
            } else {
                return false;
            }
        }
    }

}
