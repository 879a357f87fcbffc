/*
 * Holds the search state for the program tree: a case-insensitive substring pattern, an active
 * flag and the list of matching tree nodes. beginSearch builds the pattern and collects matches by
 * walking the program tree depth-first, keeping only nodes whose ancestors can all be expanded;
 * each result reaches the view as a SearchModel. A new program restarts with an empty search, and
 * any undo or redo rescans while a search is active. nextNode and previousNode step cyclically
 * through the matches, starting from the currently selected node.
 */
package com.ur.program.search;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.UndoRedoListener;
import com.ur.util.IterableEnumerationWrapper;
import com.ur.util.event.EventManager;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.tree.TreeNode;

@Singleton
public class SearchBackendService {

    /**
     * Wrapping the quoted text in this on both sides makes a full matches() call act as a contains
     * test.
     */
    private static final String MATCH_ALL_REGEX = ".*";

    /**
     * Kept in enumeration order, which sets the order of the next/previous cycle; emptied by
     * endSearch and before each undo/redo rescan.
     */
    private ArrayList<TreeNode> matches = new ArrayList<TreeNode>();

    private final ProgramLookupService lookupService;

    /**
     * A do-nothing view until setSearchView is called, so updates sent before then are dropped.
     */
    private SearchView searchView = new SearchView() {
        public void updateUI(SearchModel searchModel) {
        }
    };

    private boolean isSearching = false;

    private Pattern searchPattern;

    @Inject
    public SearchBackendService(ProgramLookupService lookupService,
                                ProgramUndoRedoService programUndoRedoService,
                                EventManager manager) {
        this.lookupService = lookupService;
        searchPattern = null;

        manager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template() {
            public void onPostNewProgram() {
                // An empty search ends any running search and sends the view an all-zero model.
                beginSearch("");
            }
        });

        programUndoRedoService.addListener(new UndoRedoListener<AbstractProgramNode>() {
            public void perform(ReversibleAction reversibleAction, Reversible<AbstractProgramNode> reversible) {
                // Undo or redo may change the nodes, so the matches are rebuilt; the new model has
                // no selection and index 0, so the view shows only the total.
                if (isSearching && searchPattern != null) {
                    matches.clear();
                    findMatches();
                    searchView.updateUI(new SearchModel(null, 0, matches.size()));
                }
            }
        });
    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Example: "  Move " becomes "move", is quoted so regex characters are taken literally, and is
     * wrapped as .*\Qmove\E.*, so a node whose text is "MoveJ" matches once lowercased. Input made
     * only of whitespace counts as empty and clears the search.
     */
    public void beginSearch(String str) {
        str = str.toLowerCase();
        str = str.trim();
        // Ending first empties the old matches, because findMatches only appends.
        endSearch();
        if (str.isEmpty()) {
            searchPattern = null;
            searchView.updateUI(new SearchModel(null, 0, 0));
        } else {
            str = Pattern.quote(str);
            searchPattern = Pattern.compile(MATCH_ALL_REGEX + str + MATCH_ALL_REGEX);
            isSearching = true;
            findMatches();
            searchView.updateUI(new SearchModel(null, 0, matches.size()));
        }
    }

    public void continueSearch() {
        // Sets only the flag; the pattern and the matches are left unchanged.
        isSearching = true;
    }

    public void endSearch() {
        matches.clear();
        isSearching = false;
        searchPattern = null;
    }

    public boolean isSearching() {
        return isSearching;
    }

    private boolean matches(String s) {
        if (searchPattern == null) {
            return false;
        }
        // Both sides are lowercased, which makes the match case-insensitive.
        return searchPattern.matcher(s.toLowerCase()).matches();
    }

    /**
     * Returns false whenever no search is active, whatever the pattern holds.
     */
    public boolean matches(AbstractProgramNode node) {
        if (!isSearching) {
            return false;
        } else {
            if (matches(node.toString())) {
                return true;
            }
        }
        return false;
    }

    private void findMatches() {
        Enumeration<TreeNode> nodes = lookupService.getProgramRootNode().depthFirstEnumeration();
        for (TreeNode each : new IterableEnumerationWrapper<TreeNode>(nodes)) {
            // The root itself is never counted as a match.
            if (!(each instanceof ProgramRootNode)) {
                if (matches(each.toString()) && pathToRootIsExpandable(each)) {
                    matches.add(each);
                }
            }
        }
    }

    // A node only counts when every ancestor can be expanded to reveal it.
    private boolean pathToRootIsExpandable(TreeNode treeNode) {
        if (!(treeNode instanceof AbstractProgramNode)) {
            return false;
        } else {
            // The walk starts at the parent: only the ancestors' expandability counts, up to and
            // including the node with no parent.
            AbstractProgramNode node = (AbstractProgramNode) treeNode.getParent();
            while (node != null) {
                if (!node.isTreeExpandable()) {
                    return false;
                }
                node = (AbstractProgramNode) node.getParent();
            }
        }
        return true;
    }

    public void nextNode() {
        AbstractProgramNode node = lookupService.getSelectedNode();
        // indexOf gives -1 when the selected node is not a match, so the step lands on the first
        // match, and stepping past the last wraps to 0. The model's index is one-based: with 3
        // matches and the second selected, the next one is shown as 3/3.
        int index = matches.indexOf(node);
        index++;
        if (index >= matches.size()) {
            index = 0;
        }
        searchView.updateUI(new SearchModel(matches.get(index), index + 1, matches.size()));
    }

    public void previousNode() {
        AbstractProgramNode node = lookupService.getSelectedNode();
        // Starting from -1 (no match selected) or from 0, the step wraps to the last match; for
        // example, with 3 matches and the first selected, index becomes 2 and the model gets 3.
        int index = matches.indexOf(node);
        index--;
        if (index < 0) {
            index = matches.size() - 1;
        }
        searchView.updateUI(new SearchModel(matches.get(index), index + 1, matches.size()));
    }

}
