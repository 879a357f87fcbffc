package com.ur.program.edit.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.program.search.JSearchTextField;
import com.ur.program.search.SearchBackendService;
import com.ur.program.search.SearchListener;
import com.ur.swing.ViewContext;
import com.ur.swing.extensible.HeaderExtension;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.tree.ProgramTreeProvider;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

/**
 * Above the program tree: the program file menus, whose actions are popup menu items, and below
 * them the search field. One header, so the actions live as long as the program screen.
 */
@Singleton
public class EditProgramTreeHeader implements HeaderExtension {

    /**
     * The actions are held here: Save All registers its listeners weakly, with itself as their
     * owner.
     */
    private final NewProgramAction newProgramAction;
    private final LoadProgramAction loadProgramAction;
    private final SaveAllAction saveAllAction;
    private final SaveAsProgramAction saveAsProgramAction;
    private final JPanel header = new JPanel(new BorderLayout());

    @Inject
    EditProgramTreeHeader(NewProgramAction newProgramAction, LoadProgramAction loadProgramAction,
                          SaveAllAction saveAllAction, SaveAsProgramAction saveAsProgramAction,
                          ControlProgramTreeStructure controlProgramTreeStructure,
                          final SearchBackendService searchBackendService, ViewContext viewContext,
                          ProgramTreeProvider programTreeProvider) {
        this.newProgramAction = newProgramAction;
        this.loadProgramAction = loadProgramAction;
        this.saveAllAction = saveAllAction;
        this.saveAsProgramAction = saveAsProgramAction;
        TextResource textResource = viewContext.getTextResource(TextResource.class);

        // The menus share the tree's width, which is narrow while both side areas are open.
        JPanel fileMenus = new JPanel(new GridLayout(1, 0));
        fileMenus.add(menuButton(textResource.New(), newProgramAction));
        fileMenus.add(menuButton(textResource.Open(), loadProgramAction));
        fileMenus.add(menuButton(textResource.Save(), saveAllAction, saveAsProgramAction));

        JSearchTextField searchField = new JSearchTextField(controlProgramTreeStructure, searchBackendService,
            viewContext.getHelpIdAssigner());
        // Applying a word starts the search for it; closing the field ends the search. The tree is
        // drawn again either way, since its rows mark the matches.
        final JTree programTree = programTreeProvider.getProgramTree();
        searchField.registerSearchListener(new SearchListener() {
            public void searchWordEvent(String word) {
                searchBackendService.beginSearch(word);
                programTree.repaint();
            }
        });
        searchField.setClearOnClose();
        searchField.addCloseListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchBackendService.beginSearch("");
                programTree.repaint();
            }
        });

        header.add(fileMenus, BorderLayout.NORTH);
        header.add(searchField, BorderLayout.SOUTH);
    }

    private static JButton menuButton(String title, Action... items) {
        final JPopupMenu menu = new JPopupMenu();
        for (Action item : items) {
            menu.add(new JMenuItem(item));
        }
        final JButton button = new JButton(title);
        button.setMargin(new Insets(2, 0, 2, 0));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menu.show(button, 0, button.getHeight());
            }
        });
        return button;
    }

    @Override
    public JComponent getComponent() {
        return header;
    }
}
