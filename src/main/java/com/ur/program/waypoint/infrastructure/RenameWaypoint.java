package com.ur.program.waypoint.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;

import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Action of the rename button in LinkWaypointView. The bound button offers the waypoint's name
 * in the text picker; a name the validator accepts is set through NameableActiveNode, and the
 * bound label then shows the name the waypoint got. A name another waypoint already has links
 * the two, which the label tells.
 */
class RenameWaypoint extends AbstractActionDefinition {

    private final NameableActiveNode nameableActiveNode;
    private final WaypointNodeValidationStrategyProvider validationStrategyProvider;
    private final ViewContext viewContext;
    private JLabel nameLabel;

    RenameWaypoint(final NameableActiveNode nameableActiveNode,
            final WaypointNodeValidationStrategyProvider validationStrategyProvider,
            final ViewContext viewContext) {
        this.nameableActiveNode = nameableActiveNode;
        this.validationStrategyProvider = validationStrategyProvider;
        this.viewContext = viewContext;

        putValue(Action.SHORT_DESCRIPTION, viewContext.getTextResource(TextResource.class).Rename());
        putValue("Function", ActionDefinition.Function.INLINE_ACTION);
    }

    /**
     * The label that shows the waypoint's name after each rename.
     */
    void bind(final JLabel label) {
        nameLabel = label;
    }

    /**
     * Pressing the button opens the text picker with the current name, as the timer card renames
     * its variable.
     */
    void bind(final JButton button) {
        TextHolder textHolder = new TextHolder() {
            @Override
            public String getText() {
                return nameableActiveNode.getName();
            }

            @Override
            public void setText(final String text) {
                rename(text);
            }
        };
        TextFieldUtils.bindTextPicker(button, textHolder, validationStrategyProvider.getWaypointNameValidator());
    }

    /**
     * The renaming itself runs in the text picker bound to the button, so the press has nothing
     * more to do.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
    }

    private void rename(final String name) {
        // Read before the rename: a name already in use means the rename links this waypoint to
        // the others of that name, if the naming strategy allows it.
        final boolean linking = !name.equals(nameableActiveNode.getName()) && nameableActiveNode.isNameUsed(name);
        nameableActiveNode.setName(name);
        if (nameLabel != null) {
            nameLabel.setText(nameableActiveNode.getName());
            if (linking && name.equals(nameableActiveNode.getName())) {
                DisplayMessageFactory.inform(nameLabel,
                        viewContext.getTextResource(TextResource.class).waypointIsLinkedTo(name));
            }
        }
    }
}
