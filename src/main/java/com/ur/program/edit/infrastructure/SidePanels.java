/*
 * Lays out a centre area between a left and a right Toggle side panel and routes mouse events to
 * them. setParent must come first: it puts the centre placeholder into the parent and hands the
 * parent to both toggles, and refresh and the mouse handlers read that parent. setLeft and
 * setRight then fill each toggle and toggle it once. refresh, called by the toggles through
 * RefreshCallback, sizes the centre to the skin width minus both toggles' current widths. As a
 * mouse listener it converts events to parent coordinates, sends clicks and presses only to the
 * toggle whose edge zone contains them, and sends releases to both.
 */
package com.ur.program.edit.infrastructure;

import com.ur.swing.Skin;
import com.ur.swing.Toggleable;
import com.ur.swing.baseview.SidePlaceholders;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

public class SidePanels extends MouseInputAdapter implements SidePlaceholders, Toggleable.RefreshCallback {

    private final Dimension resolution;
    private final Toggle rightToggle;
    private final Toggle leftToggle;
    private JComponent parent;
    /**
     * Holds the centre component so its preferred width can be changed without touching the
     * component itself.
     */
    private JPanel centerPlaceholder = new JPanel(new BorderLayout());

    @Inject
    public SidePanels(Skin skin, LeftToggle leftToggle, RightToggle rightToggle) {
        resolution = skin.getResolution();
        this.leftToggle = leftToggle;
        this.rightToggle = rightToggle;
        leftToggle.setRefreshCallback(this);
        rightToggle.setRefreshCallback(this);
    }

    public void setCenter(JComponent center) {
        centerPlaceholder.add(center, BorderLayout.CENTER);
    }

    public void setParent(JComponent parent) {
        this.parent = parent;
        parent.add(centerPlaceholder, BorderLayout.CENTER);

        // init the on panels
        leftToggle.setParentPanel(parent);
        rightToggle.setParentPanel(parent);
    }

    public void setRight(JComponent component) {
        rightToggle.putOnPanel(component);

        // default right view is extended.
        rightToggle.toggle();
    }

    public void setLeft(JComponent component) {
        leftToggle.putOnPanel(component);
        // The left side is likewise flipped once after its content is added.
        leftToggle.toggle();
    }

    private void resizeCenter() {
        centerPlaceholder.setPreferredSize(new Dimension(calculateCenterWidth(), centerPlaceholder.getHeight()));
    }

    private int calculateCenterWidth() {
        // Example: a skin width of 1280, a left toggle 60 px wide and a shown right panel of 710
        // px leave 510 px for the centre.
        return resolution.width - leftToggle.getWidth() - rightToggle.getWidth();
    }

    public void refresh() {
        resizeCenter();
        parent.repaint();
        parent.validate();
    }

    public Toggle getRightToggle() {
        return rightToggle;
    }

    public Toggle getLeftToggle() {
        return leftToggle;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        MouseEvent parentEvent = convertMouseEventToParent(e);

        // left
        if (parentEvent.getX() < leftToggle.getWidth() + 15) {
            leftToggle.mouseClicked(parentEvent);
        }

        // right
        if (parentEvent.getX() > (parent.getWidth() - rightToggle.getWidth() - 15)) {
            rightToggle.mouseClicked(parentEvent);
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        MouseEvent parentEvent = convertMouseEventToParent(e);

        // left
        if (parentEvent.getX() < leftToggle.getWidth() + 15) {
            leftToggle.mousePressed(parentEvent);
        }

        // right
        if (parentEvent.getX() > (parent.getWidth() - rightToggle.getWidth() - 15)) {
            rightToggle.mousePressed(parentEvent);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        MouseEvent parentEvent = convertMouseEventToParent(e);

        // Releases are not filtered by zone; each toggle consumes the event only if it hits its
        // own icon.
        leftToggle.mouseReleased(parentEvent);
        rightToggle.mouseReleased(parentEvent);
    }

    private MouseEvent convertMouseEventToParent(MouseEvent e) {
        // The point is mapped from the event's source component into parent coordinates, so the
        // toggles' geometry, which is computed against the parent, applies.
        Point point = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), parent);
        return new SidePanelMouseEventWrapper(e, point);
    }

    class SidePanelMouseEventWrapper extends MouseEvent {

        private final MouseEvent originalEvent;

        SidePanelMouseEventWrapper(MouseEvent e, Point point) {
            // The wrapper's source is parent, with id, time and modifiers 0, click count 1 and no
            // popup trigger; only the converted coordinates carry over.
            super(parent, 0, 0, 0, point.x, point.y, 1, false);
            originalEvent = e;
        }

        @Override
        public void consume() {
            // Forwarding consume marks the real event, so a toggle that consumes the wrapper also
            // stops listeners that check isConsumed on the original.
            originalEvent.consume();
        }
    }
}
