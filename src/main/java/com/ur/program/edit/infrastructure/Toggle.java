/*
 * Base for a collapsible side panel that switches between a full panel and a narrower replacement
 * component. ToggleDelegate does the switching at the BorderLayout constraint given to the
 * constructor. Subclasses supply where the toggle icon is painted and whether an event hits it.
 * This class turns icon clicks into toggles and consumes them, passes other clicks to the
 * delegate, and reports its width from whichever component is currently showing.
 */
package com.ur.program.edit.infrastructure;

import com.ur.swing.ToggleDelegate;
import com.ur.swing.Toggleable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

public abstract class Toggle extends MouseInputAdapter implements Toggleable {

    private JComponent parent;
    private Toggleable.RefreshCallback refreshCallback;
    private JComponent panel;
    private JComponent replacement;
    private ToggleDelegate toggleDelegate;

    Toggle(JComponent panel, JComponent replacement, String constraint) {
        this.panel = panel;
        this.replacement = replacement;
        // The delegate receives this object and the layout constraint; isShown and toggle both
        // defer to it.
        toggleDelegate = new ToggleDelegate(this, constraint);
    }

    public abstract void paintToggleIcon(Component c, Graphics g);

    /**
     * Content goes into the full panel, which is revalidated at once so its layout reflects the
     * addition.
     */
    void putOnPanel(JComponent component) {
        panel.add(component);
        panel.validate();
    }

    public JComponent getParentPanel() {
        return parent;
    }

    void setParentPanel(JComponent parent) {
        this.parent = parent;
    }

    public JComponent getPanel() {
        return panel;
    }

    public JComponent getReplacement() {
        return replacement;
    }

    public Toggleable.RefreshCallback getRefreshCallback() {
        return refreshCallback;
    }

    void setRefreshCallback(Toggleable.RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        // A click on the icon toggles and is consumed; any other click goes to the delegate
        // instead.
        if (isIconHit(mouseEvent)) {
            toggle();
            mouseEvent.consume();
        } else {
            toggleDelegate.mouseClicked(mouseEvent);
        }
    }

    public abstract boolean isIconHit(MouseEvent mouseEvent);


    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        // Presses and releases on the icon are consumed as well, but only a click toggles.
        if (isIconHit(mouseEvent))
            mouseEvent.consume();
    }


    @Override
    public void mouseReleased(MouseEvent mouseEvent) {
        if (isIconHit(mouseEvent))
            mouseEvent.consume();
    }

    public void toggle() {
        toggleDelegate.toggle();
    }

    /**
     * Preferred widths, not actual ones, so the value is available before layout; SidePanels uses
     * it for the centre width and the edge zones.
     */
    public int getWidth() {
        if (isShown())
            return panel.getPreferredSize().width;
        else
            return replacement.getPreferredSize().width;
    }


    /**
     * Shared drawing hook that subclasses call from paintToggleIcon.
     */
    protected void paintIcon(Component c, Graphics g, Icon icon, int x, int y) {
        icon.paintIcon(c, g, x, y);
    }

    public boolean isShown() {
        return toggleDelegate.isShown();
    }
}
