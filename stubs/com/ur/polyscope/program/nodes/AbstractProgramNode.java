// Stand-in for the host program's AbstractProgramNode: a node of the program tree.
package com.ur.polyscope.program.nodes;

import com.ur.polyscope.scriptwriter.ScriptGenerator;

import gui.program.MainProgram;
import gui.program.ProgramRootNode;

import java.util.Collections;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public abstract class AbstractProgramNode extends DefaultMutableTreeNode implements ScriptGenerator {

	private boolean scriptError;
	private boolean executing;
	private transient java.util.List<Runnable> changeListeners;

	public boolean isDefined() {
		return true;
	}

	public boolean hasScriptError() {
		return scriptError;
	}

	public void setScriptError(boolean scriptError) {
		this.scriptError = scriptError;
	}

	/** Whether the running program is at this node now. */
	public boolean isExecuting() {
		return executing;
	}

	public void setExecuting(boolean executing) {
		this.executing = executing;
	}

	/** A node that may hold children shows as a branch of the tree. */
	public boolean isTreeExpandable() {
		return getAllowsChildren();
	}

	/** Run after each change of the node's own fields, until removed. */
	public void addChangeListener(Runnable listener) {
		if (changeListeners == null) {
			changeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
		}
		changeListeners.add(listener);
	}

	public void removeChangeListener(Runnable listener) {
		if (changeListeners != null) {
			changeListeners.remove(listener);
		}
	}

	/** Tells the change listeners that the node's tree text changed. */
	public void textHasChanged() {
		changed();
	}

	/** Tells the change listeners, and the program the node is in, that the node's fields changed. */
	protected void changed() {
		if (changeListeners != null) {
			for (Runnable each : changeListeners) {
				each.run();
			}
		}
		ProgramRootNode.nodeChanged(this);
	}

	private final ScriptError scriptErrorLabels = new ScriptError();

	@Override
	public ScriptError getScriptError() {
		return scriptErrorLabels;
	}

	/** Makes this node the selected one of its program. */
	public void setSelected() {
		ProgramRootNode.get(this).getComponent(ProgramSelectionModel.class).setSelected(this);
	}

	/** The node's line number: its place in its program read from the top, the root being 0. */
	public int getId() {
		return Collections.list(((DefaultMutableTreeNode) getRoot()).preorderEnumeration()).indexOf(this);
	}

	/** A program can start at a node of its main program. */
	public boolean canStartFromSelection() {
		for (TreeNode node = this; node != null; node = node.getParent()) {
			if (node instanceof MainProgram) {
				return true;
			}
		}
		return false;
	}
}
