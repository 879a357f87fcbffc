// Stand-in for the host program's ReversibleAction.
package com.ur.reversible;

public enum ReversibleAction {
	PostUndo, PostRedo
}
