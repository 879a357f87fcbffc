/*
 * Command panel card for a suppressed program node. It shows the node's line in quotes, an
 * explanation containing the suppress icon, and an editable comment. The constructor builds the
 * form, assigns the help id and binds the comment field to the current node's comment through a
 * TextHolder. updateCard refreshes the field and the label from getNode(), which is cast to
 * SuppressedNode everywhere.
 */
package com.ur.program.edit.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.resources.ViewImageResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.util.swing.HTML;

import gui.commandpanels.SuppressedCard;
import gui.program.SuppressedNode;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class SuppressedCardImpl extends SuppressedCard {

    /**
     * Width limit in pixels for long words and for the label's HTML width.
     */
    private static final int MAX_TEXT_WIDTH_IN_PIXELS = 500;

    private final ViewContext viewContext;
    private final TextResource textResource;

    private JTextField commentField;
    private JLabel suppressedLineLabel;

    @Inject
    SuppressedCardImpl(ViewContext viewContext) {
        this.viewContext = viewContext;
        this.textResource = viewContext.getTextResource(TextResource.class);

        initComponents();
        assignHelpIds();

        // Reads and writes go straight to whichever node the card currently shows; after a write,
        // updateCard re-renders the label.
        TextFieldUtils.bindTextPicker(commentField, new TextHolder() {
            public String getText() {
                return ((SuppressedNode) getNode()).getCommentString();
            }

            public void setText(String text) {
                ((SuppressedNode) getNode()).setCommentString(text);
                updateCard();
            }
        });
    }

    private void assignHelpIds() {
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_suppress");
    }

    protected void updateCard() {
        commentField.setText(((SuppressedNode) getNode()).getCommentString());
        String line = ((SuppressedNode) getNode()).toString();
        // remove quotes...
        line = line.substring(1, line.lastIndexOf("'"));
        // Long words are shortened to fit 500 px and the whole text is cut at 1000. The quotes are
        // then added back and the result is wrapped with a 500 px maximum width.
        line = HTML.truncateLongWordsWithDots(MAX_TEXT_WIDTH_IN_PIXELS, line);

        line = HTML.truncateTextWithDots(1000, line);

        line = HTML.maxWidth(MAX_TEXT_WIDTH_IN_PIXELS, "'" + line + "'");
        suppressedLineLabel.setText(HTML.html(line));

    }

    private void initComponents() {
        setLayout(new BorderLayout(10, 10));
        this.suppressedLineLabel = new JLabel();

        // The suppress icon is embedded as an inline HTML image inside the explanation text.
        String image = HTML.image(HTML.Align.middle, ViewImageResource.asResource(ViewImageResource.suppress()));
        String description = HTML.html(textResource.suppressExplanation(image));

        String comment = HTML.html(textResource.commentOnThisSuppressedNode());
        commentField = new JTextField();

        // Rows from top to bottom: the header, the quoted line spanning two rows, two spacers, the
        // description spanning three rows, a spacer, the comment label and the comment field.
        add(viewContext.createFormBuilder().
                headerLabel(textResource.Suppress()).
                end().
                label(suppressedLineLabel, FormBuilder.PanelConstraints.SPAN_2_ROWS).
                end().spacer().
                end().spacer().
                end().
                description(description, FormBuilder.PanelConstraints.SPAN_3_ROWS).
                end().spacer().
                end().
                label(comment).
                end().
                component(commentField).
                end().
                getPanel());
    }
}
