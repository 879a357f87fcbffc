// Stand-in for the host program's ProgramRootNode.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.TreeNode;

public class ProgramRootNode extends AbstractProgramNode implements com.ur.view.program.CommandPanelProvider {

	/** The name the program is saved under; null until it is saved or loaded. */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The program's name; an unsaved program has none yet. */
	@Override
	public String toString() {
		return name == null ? "<unnamed>" : name;
	}

	private transient Map<Class<?>, Object> components;
	private transient ScriptGeneratorLookup scriptGeneratorLookup = new ScriptGeneratorLookup();
	private AbstractProgramNode startingNode;

	/** The program the node is part of, or null when it is in none. */
	public static ProgramRootNode get(Object node) {
		TreeNode root = (TreeNode) node;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		return root instanceof ProgramRootNode ? (ProgramRootNode) root : null;
	}

	public MainProgram getMainProgram() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof MainProgram) {
				return (MainProgram) getChildAt(i);
			}
		}
		return null;
	}

	/** The program card shows the main program. */
	@Override
	public Class<? extends com.ur.swing.CardPanel> getCardClass() {
		return gui.commandpanels.ProgramCard.class;
	}

	/** Whether the program starts with the node that sets its variables' initial values. */
	public boolean hasInitVariables() {
		return getChildCount() > 0 && getChildAt(0) instanceof VariablesSetupNode;
	}

	public boolean hasBeforeStart() {
		return getBeforeStart() != null;
	}

	public BeforeStart getBeforeStart() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof BeforeStart) {
				return (BeforeStart) getChildAt(i);
			}
		}
		return null;
	}

	/** The sequence run once before the main program; a child of the root, before it. */
	public static class BeforeStart extends AbstractProgramNode {

		@Override
		public String toString() {
			return "BeforeStart";
		}
	}

	private transient javax.swing.tree.DefaultTreeModel treeModel;

	/** The tree model that shows the program; the screen that shows it sets it. */
	public void setTreeModel(javax.swing.tree.DefaultTreeModel treeModel) {
		this.treeModel = treeModel;
	}

	/** Puts the child into the parent at the index; the tree that shows the parent's program is told. */
	public static void insertNodeInto(javax.swing.tree.MutableTreeNode child, javax.swing.tree.MutableTreeNode parent, int index) {
		javax.swing.tree.DefaultTreeModel model = treeModelOf(parent);
		if (model != null) {
			model.insertNodeInto(child, parent, index);
		} else {
			parent.insert(child, index);
		}
	}

	/** Takes the node out of its parent; the tree that shows its program is told. */
	public static void removeNodeFromParent(javax.swing.tree.MutableTreeNode node) {
		javax.swing.tree.DefaultTreeModel model = treeModelOf(node);
		if (node.getParent() == null) {
			return;
		}
		if (model != null) {
			model.removeNodeFromParent(node);
		} else {
			((javax.swing.tree.MutableTreeNode) node.getParent()).remove(node);
		}
	}

	/** A node's row shows its fields, so the tree that shows its program redraws it after a change. */
	public static void nodeChanged(AbstractProgramNode node) {
		javax.swing.tree.DefaultTreeModel model = treeModelOf(node);
		if (model != null) {
			model.nodeChanged(node);
		}
	}

	private static javax.swing.tree.DefaultTreeModel treeModelOf(TreeNode node) {
		ProgramRootNode program = get(node);
		return program != null && program.treeModel != null && program.treeModel.getRoot() == program ? program.treeModel : null;
	}

	/** The program's own services; it has a ProgramSelectionModel. */
	public <T> T getComponent(Class<T> type) {
		if (components == null) {
			components = new HashMap<>();
			components.put(ProgramSelectionModel.class, new ProgramSelectionModel());
		}
		return type.cast(components.get(type));
	}

	public AbstractProgramNode getStartingNode() {
		return startingNode;
	}

	/** The node the next play starts from. */
	public void setStartingNode(AbstractProgramNode startingNode) {
		this.startingNode = startingNode;
	}

	/** Writes the program as script, a line a node, and records which node wrote which lines. */
	public ScriptWriter writeScript() {
		ScriptWriter writer = new ScriptWriter();
		ScriptGeneratorLookup lookup = new ScriptGeneratorLookup();
		for (int i = 0; i < getChildCount(); i++) {
			write((AbstractProgramNode) getChildAt(i), "", writer, lookup);
		}
		scriptGeneratorLookup = lookup;
		return writer;
	}

	private static void write(AbstractProgramNode node, String indent, ScriptWriter writer, ScriptGeneratorLookup lookup) {
		ScriptWriter.ScriptPosition start = writer.getPosition();
		writer.appendLine(indent + node);
		for (int i = 0; i < node.getChildCount(); i++) {
			write((AbstractProgramNode) node.getChildAt(i), indent + "  ", writer, lookup);
		}
		lookup.add(new ScriptGeneratorLookup.Range(start, writer.getPosition()), node);
	}

	/** Which node wrote which lines of the script last written. */
	public ScriptGeneratorLookup getScriptGeneratorLookup() {
		if (scriptGeneratorLookup == null) {
			scriptGeneratorLookup = new ScriptGeneratorLookup();
		}
		return scriptGeneratorLookup;
	}
}
