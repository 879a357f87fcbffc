// Stand-in for the host program's UndoRedoListener.
package com.ur.reversible;

public interface UndoRedoListener<T> {

	void perform(ReversibleAction action, Reversible<T> reversible);
}
