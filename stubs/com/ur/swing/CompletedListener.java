// Stand-in for the host program's CompletedListener.
package com.ur.swing;

/** Told how an input dialog (a picker) was closed. */
public interface CompletedListener {

	void requestApply();

	void requestCancel();

	/** Does nothing on either; override what is wanted. */
	class Template implements CompletedListener {

		@Override
		public void requestApply() {
		}

		@Override
		public void requestCancel() {
		}
	}
}
