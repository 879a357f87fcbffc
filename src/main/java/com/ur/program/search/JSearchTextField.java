/*
 * Builds a one-row search bar: a non-editable text field filled through
 * TextFieldUtils.bindTextPicker, a match counter, previous and next arrows, and a close button,
 * all laid out with GridBagLayout. Applying the picked text passes it to the registered
 * SearchListener. The arrows call the backend service, and because the constructor registers this
 * panel as the service's view, the service answers by calling updateUI with a SearchModel.
 * updateUI enables the arrows, expands and selects the chosen tree node, and sets the counter. The
 * navigation controls are added or removed depending on whether there is text and whether the
 * panel is at least 250 pixels wide.
 */
package com.ur.program.search;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.internal.ProgramImageResource;
import com.ur.swing.CompletedListener;
import com.ur.swing.FontFactory;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;

import gui.commandpanels.ControlProgramTreeStructure;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class JSearchTextField extends JPanel implements SearchView {

    /**
     * Constraints for fixed-size controls: with zero horizontal weight they get no share of extra
     * width.
     */
    public static final GridBagConstraints LOCKED_WIDTH = new GridBagConstraints() {{
        weightx = 0;
    }};

    /**
     * Constraints for the text field, which takes the spare horizontal space and is stretched
     * across it; since every other component has weight 0, only the fact that this weight is
     * non-zero matters.
     */
    public static final GridBagConstraints EXPANDING_WIDTH = new GridBagConstraints() {{
        weightx = 10;
        fill = GridBagConstraints.HORIZONTAL;
    }};

    private final JTextField textField;
    private final JLabel count;
    private final JButton previousButton;
    private final JButton nextButton;
    private final JLabel spacer;
    private final JButton closeButton;
    private final ControlProgramTreeStructure controlProgramTreeStructure;
    private final SearchBackendService searchBackendService;
    private final JSeparator verticalDivide;
    /**
     * Package-private and set by registerSearchListener; the apply callback below calls it
     * directly, so it must be registered before any text is applied.
     */
    SearchListener searchListener;

    public JSearchTextField(ControlProgramTreeStructure controlProgramTreeStructure,
                            SearchBackendService searchBackendService,
                            HelpIdAssigner helpIdAssigner) {
        this.controlProgramTreeStructure = controlProgramTreeStructure;
        this.searchBackendService = searchBackendService;
        textField = new JTextField();
        // Registering as the backend's view makes the service's updateUI calls, from searches,
        // edits and the arrow buttons, reach this panel.
        searchBackendService.setSearchView(this);
        setBackground(Color.WHITE);
        setBorder(UIManager.getBorder("TextField.border"));

        textField.setBorder(BorderFactory.createEmptyBorder());
        // The field neither takes focus nor accepts typing, so its text changes only through the
        // picker binding and through code.
        textField.setFocusable(false);
        textField.setEditable(false);

        count = new JLabel();
        // Font size and color come from look-and-feel defaults under SearchResults keys; the
        // 10-pixel right inset keeps the count clear of the divider.
        count.setFont(new FontFactory().getRelativeFont((URFontFactory.Size) UIManager.get("SearchResults.fontSize")));
        count.setForeground(UIManager.getColor("SearchResults.color"));
        count.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        count.setHorizontalAlignment(SwingConstants.RIGHT);

        verticalDivide = new JSeparator(SwingConstants.VERTICAL);
        verticalDivide.setForeground(Color.lightGray);
        verticalDivide.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        verticalDivide.setPreferredSize(new Dimension(1, 28));

        spacer = new JLabel();
        spacer.setPreferredSize(new Dimension(8, 5));
        spacer.setMinimumSize(new Dimension(8, 5));

        previousButton = new JButton(ProgramImageResource.arrowPreviousSearch());
        previousButton.setBorder(UIManager.getBorder("SearchButton.border"));
        // Both arrows start disabled and are enabled by updateUI only when the model reports at
        // least one match.
        previousButton.setEnabled(false);
        previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchBackendService.previousNode();
            }
        });

        nextButton = new JButton(ProgramImageResource.arrowNextSearch());
        nextButton.setEnabled(false);
        nextButton.setBorder(UIManager.getBorder("SearchButton.border"));
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchBackendService.nextNode();
            }
        });

        closeButton = new JButton(ProgramImageResource.programSearchExit());
        closeButton.setBorder(UIManager.getBorder("SearchButton.border"));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Closing empties the text; listeners added through addCloseListener are attached
                // to this same button and also run on a click.
                textField.setText("");
            }
        });

        TextFieldUtils.bindTextPicker(textField, new TextHolder() {
            public String getText() {
                return textField.getText();
            }

            public void setText(String text) {
                // Text chosen in the picker is trimmed before it is shown, so surrounding spaces
                // never reach the search word.
                textField.setText(text.trim());

            }
        }, new CompletedListener() {
            public void requestApply() {
                // Applying sends the field's current, already trimmed text to the listener;
                // cancelling does nothing.
                searchListener.searchWordEvent(textField.getText());
            }

            public void requestCancel() {
            }
        }, ValidationStrategy.ALWAYS_VALID);

        // When the visible property changes, the row is matched to the width: more than three
        // components means navigation is present (the base row has exactly three), and it is
        // dropped below 250 pixels; with three or fewer it is restored above 250, subject to the
        // checks in showNavigation.
        addPropertyChangeListener("visible", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                JSearchTextField thisPanel = (JSearchTextField) evt.getSource();
                if (thisPanel.getComponentCount() > 3 && thisPanel.getWidth() < 250) {
                    hideNavigation();
                }
                if (thisPanel.getComponentCount() <= 3 && thisPanel.getWidth() > 250) {
                    showNavigation();
                }
            }
        });
        buildLayout();
        helpIdAssigner.assignHelpId(this, "gui:search_functionality");
    }

    /**
     * The base row of field, divider and close button; showNavigation and hideNavigation rebuild
     * the layout around these three.
     */
    private void buildLayout() {
        setLayout(new GridBagLayout());
        add(textField, EXPANDING_WIDTH);
        add(verticalDivide, LOCKED_WIDTH);
        add(closeButton, LOCKED_WIDTH);
    }

    /**
     * More than zero matches enables both arrows and adds the navigation controls.
     */
    public void updateUI(SearchModel searchModel) {
        boolean enableNavigation = searchModel.totalCount > 0;
        previousButton.setEnabled(enableNavigation);
        nextButton.setEnabled(enableNavigation);
        if (enableNavigation) {
            showNavigation();
        }
        if (searchModel.selected != null) {
            // Expands the tree down to the chosen match; only program nodes are also marked as
            // selected.
            controlProgramTreeStructure.expandPathTo(searchModel.selected);
            if (searchModel.selected instanceof AbstractProgramNode) {
                ((AbstractProgramNode) searchModel.selected).setSelected();
            }
        }
        // Once the backend has ended the search, the text is cleared later on the event thread and
        // navigation is removed immediately; because the clearing is deferred, the count below is
        // still computed from the old text.
        if (!searchBackendService.isSearching()) {
            SwingUtil.invokeLater(new Runnable() {
                public void run() {
                    textField.setText("");
                }
            });
            hideNavigation();
        }
        // Example: totalCount 5 and index 2 shows "2/5"; index 0, as after a new search, shows
        // just "5"; no matches shows "0" when the field has text and nothing when it is empty. The
        // trailing empty string turns the number into text.
        count.setText((enableNavigation ? (searchModel.index == 0 ? searchModel.totalCount : searchModel.index + "/" + searchModel.totalCount) : (textField.getText().isEmpty() ? "" : "0")) + "");
    }

    /**
     * Turns the close button into a search/clear toggle: each caret event re-checks the text,
     * showing the search icon and hiding navigation when it is empty, and the exit icon with
     * navigation otherwise.
     */
    public void setClearOnClose() {
        closeButton.setIcon(ProgramImageResource.programSearch());
        textField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                if (textField.getText().isEmpty()) {
                    closeButton.setIcon(ProgramImageResource.programSearch());
                    hideNavigation();
                } else {
                    closeButton.setIcon(ProgramImageResource.programSearchExit());
                    showNavigation();
                }
            }
        });
    }

    public void addCloseListener(ActionListener listener) {
        // These run in addition to the built-in clearing of the text.
        closeButton.addActionListener(listener);
    }

    public void registerSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void showNavigation() {
        // Acts only with text and at least 250 pixels of width. The base components are removed
        // and re-added so that the order becomes field, count, divider, previous, next, spacer,
        // close; revalidate and repaint then show the new row.
        if (!textField.getText().isEmpty() && this.getWidth() >= 250) {
            remove(textField);
            remove(verticalDivide);
            remove(closeButton);
            add(textField, EXPANDING_WIDTH);
            add(count, LOCKED_WIDTH);
            add(verticalDivide, LOCKED_WIDTH);
            add(previousButton, LOCKED_WIDTH);
            add(nextButton, LOCKED_WIDTH);
            add(spacer, LOCKED_WIDTH);
            add(closeButton, LOCKED_WIDTH);
            revalidate();
            repaint();
        }
    }

    public void hideNavigation() {
        // Removes only the navigation pieces and keeps the three base components; removing a
        // component that is not in the panel has no effect, so repeated calls change nothing.
        remove(count);
        remove(previousButton);
        remove(nextButton);
        remove(spacer);
        revalidate();
        repaint();
    }
}
