// Stand-in for the host program's Reversible.
package com.ur.reversible;

/** One recorded change that can be taken back and done again. */
public class Reversible<T> {

	private final Runnable undo;
	private final Runnable redo;

	public Reversible(Runnable undo, Runnable redo) {
		this.undo = undo;
		this.redo = redo;
	}

	public void undo() {
		undo.run();
	}

	public void redo() {
		redo.run();
	}
}
