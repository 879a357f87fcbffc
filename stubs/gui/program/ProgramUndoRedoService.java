// Stand-in for the host program's ProgramUndoRedoService.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.UndoRedoListener;

import gui.installation.services.ProgramLookupService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.tree.TreeNode;

/**
 * Undo and redo of program changes. A change is recorded as the program tree before and after it
 * (serialized); changes begun inside a change are part of it. Undo and redo put the recorded
 * children back under the program's root.
 */
@Singleton
public class ProgramUndoRedoService {

	private final ProgramLookupService programLookupService;
	private final List<UndoRedoListener<AbstractProgramNode>> listeners = new CopyOnWriteArrayList<>();
	private final Deque<Reversible<AbstractProgramNode>> undoStack = new ArrayDeque<>();
	private final Deque<Reversible<AbstractProgramNode>> redoStack = new ArrayDeque<>();
	private int depth;
	private byte[] before;

	@Inject
	public ProgramUndoRedoService(ProgramLookupService programLookupService) {
		this.programLookupService = programLookupService;
	}

	public void addListener(UndoRedoListener<AbstractProgramNode> listener) {
		listeners.add(listener);
	}

	public void beginChange() {
		if (depth++ == 0) {
			before = snapshot();
		}
	}

	public void endChange() {
		if (--depth > 0) {
			return;
		}
		final byte[] oldState = before;
		final byte[] newState = snapshot();
		before = null;
		if (!Arrays.equals(oldState, newState)) {
			undoStack.push(new Reversible<>(() -> restore(oldState), () -> restore(newState)));
			redoStack.clear();
		}
	}

	public boolean canUndo() {
		return !undoStack.isEmpty();
	}

	public boolean canRedo() {
		return !redoStack.isEmpty();
	}

	public void undo() {
		if (canUndo()) {
			Reversible<AbstractProgramNode> change = undoStack.pop();
			change.undo();
			redoStack.push(change);
			notifyListeners(ReversibleAction.PostUndo, change);
		}
	}

	public void redo() {
		if (canRedo()) {
			Reversible<AbstractProgramNode> change = redoStack.pop();
			change.redo();
			undoStack.push(change);
			notifyListeners(ReversibleAction.PostRedo, change);
		}
	}

	private void notifyListeners(ReversibleAction action, Reversible<AbstractProgramNode> change) {
		for (UndoRedoListener<AbstractProgramNode> listener : listeners) {
			listener.perform(action, change);
		}
	}

	private byte[] snapshot() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(programLookupService.getProgramRootNode());
		} catch (IOException e) {
			throw new IllegalStateException("The program cannot be recorded for undo", e);
		}
		return bytes.toByteArray();
	}

	private void restore(byte[] state) {
		AbstractProgramNode copy;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(state))) {
			copy = (AbstractProgramNode) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("The program cannot be restored", e);
		}
		AbstractProgramNode root = programLookupService.getProgramRootNode();
		List<TreeNode> children = new ArrayList<>(Collections.list(copy.children()));
		root.removeAllChildren();
		for (TreeNode child : children) {
			root.add((AbstractProgramNode) child);
		}
	}
}
