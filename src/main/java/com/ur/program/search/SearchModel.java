/*
 * Immutable value passed from the backend to the view: the node to reveal (null for none), its
 * one-based position, and the match count. An index of 0 means no step has been taken yet.
 */
package com.ur.program.search;

import javax.swing.tree.TreeNode;

public class SearchModel {

    public final TreeNode selected;
    public final int index;
    public final int totalCount;

    public SearchModel(TreeNode selected, int index, int totalCount) {
        this.selected = selected;
        this.index = index;
        this.totalCount = totalCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SearchModel)) {
            return false;
        }
        SearchModel other = (SearchModel) obj;
        // Nodes are compared by reference, not with equals.
        if (selected == other.selected && index == other.index && totalCount == other.totalCount) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Identity of the node, as in equals.
        return 31 * (31 * System.identityHashCode(selected) + index) + totalCount;
    }

    @Override
    public String toString() {
        return selected + " (" + index + " of " + totalCount + ")";
    }
}
