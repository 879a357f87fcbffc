// Stand-in for the host program's ProgramRootNodePersistence: saves and loads the program tree.
package com.ur.view.polyscope.persistence.program;

import com.ur.i18n.TextResource;
import com.ur.polyscope.filemanager.FileTypePersistence;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.viewfacade.lang.LoadFileCompleted;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.swing.ViewContext;
import com.ur.util.event.EventNotificationService;

import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;
import gui.program.ProgramRootNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A program is its tree, Java-serialized into NAME.program in the folder that the system property
 * programs.dir names (./programs by default).
 */
@Singleton
public class ProgramRootNodePersistence {

	public static final Runnable EMPTY_ACTION = () -> {
	};

	public static final String EXTENSION = ".program";

	@Inject
	private static Provider<ProgramRootNodePersistence> instance;

	private final SaveProgramService saveProgramService;
	private final ViewContext viewContext;
	private Set<LoadFileCompleted> loadFileCompleted = Set.of();

	@Inject
	public ProgramRootNodePersistence(SaveProgramService saveProgramService, ViewContext viewContext) {
		this.saveProgramService = saveProgramService;
		this.viewContext = viewContext;
	}

	/** Bound only where a module contributes to LoadFileCompleted. */
	@com.google.inject.Inject(optional = true)
	void setLoadFileCompleted(Set<LoadFileCompleted> loadFileCompleted) {
		this.loadFileCompleted = loadFileCompleted;
	}

	public static File programsFolder() {
		return new File(System.getProperty("programs.dir", "programs"));
	}

	public static File fileOf(String name) {
		return new File(programsFolder(), name.endsWith(EXTENSION) ? name : name + EXTENSION);
	}

	/** Reads the program from the file, makes it the loaded program and tells LoadFileCompleted. */
	public void load(File file) throws IOException {
		ProgramRootNode program;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			program = (ProgramRootNode) in.readObject();
		} catch (ClassNotFoundException | ClassCastException e) {
			throw new IOException("Not a program: " + file, e);
		}
		String fileName = file.getName();
		program.setName(fileName.endsWith(EXTENSION) ? fileName.substring(0, fileName.length() - EXTENSION.length()) : fileName);
		DashBoard.setProgram(program);
		for (LoadFileCompleted listener : loadFileCompleted) {
			listener.loadFileCompleted(file);
		}
	}

	/** Saves the loaded program under its name (asking for one if it has none), then runs the action. */
	public void save(Runnable afterSave) {
		ProgramRootNode program = DashBoard.getProgram();
		if (program.getName() == null) {
			saveAs(afterSave);
			return;
		}
		File file = fileOf(program.getName());
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(program);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), text().saveProgramFailed(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		EventNotificationService.notify(ProgramEventListener.class, listener -> ((ProgramEventListener) listener).onPostSaveProgram());
		afterSave.run();
	}

	/** Asks for a name and saves the loaded program under it; nothing happens when none is given. */
	public void saveAs(Runnable afterSave) {
		String name = JOptionPane.showInputDialog(null, text().saveProgramAs(), DashBoard.getProgram().getName());
		if (name != null && !name.isBlank()) {
			DashBoard.getProgram().setName(name.trim());
			save(afterSave);
		}
	}

	/** Runs the action at once, or after the user has saved or dropped the unsaved changes. */
	public void requestToSaveUnsavedProgramChanges(Runnable okAction) {
		if (!saveProgramService.hasChanges()) {
			okAction.run();
			return;
		}
		int answer = JOptionPane.showConfirmDialog(null, text().saveChangesToProgram(), null, JOptionPane.YES_NO_CANCEL_OPTION);
		if (answer == JOptionPane.YES_OPTION) {
			save(okAction);
		} else if (answer == JOptionPane.NO_OPTION) {
			okAction.run();
		}
	}

	/** Lets the user choose a program file in the programs folder and loads it. */
	public static void performAdvancedLoadProgram(TextResource textResource, FileTypePersistence filePersistence,
			ProgramModeHolder programModeHolder) {
		JFileChooser chooser = new JFileChooser(programsFolder());
		chooser.setDialogTitle(textResource.loadProgram());
		chooser.setFileFilter(new FileNameExtensionFilter(textResource.loadProgram(), EXTENSION.substring(1)));
		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			try {
				instance.get().load(chooser.getSelectedFile());
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null, e.getMessage(), textResource.loadProgramFailed(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private TextResource text() {
		return viewContext.getTextResource(TextResource.class);
	}
}
