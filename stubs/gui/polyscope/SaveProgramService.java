// Stand-in for the host program's SaveProgramService.
package gui.polyscope;

import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.event.EventManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Whether the loaded program has unsaved changes; a new, loaded or saved program has none. */
@Singleton
public class SaveProgramService {

	private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
	private boolean changes;

	@Inject
	public SaveProgramService(EventManager eventManager) {
		eventManager.addStrongListener(ProgramEventListener.class, new ProgramEventListener() {
			@Override
			public void onPostNewProgram() {
				setChanges(false);
			}

			@Override
			public void onPostSaveProgram() {
				setChanges(false);
			}
		});
	}

	public boolean hasChanges() {
		return changes;
	}

	public void setChanges(boolean changes) {
		if (this.changes != changes) {
			this.changes = changes;
			ChangeEvent event = new ChangeEvent(this);
			for (ChangeListener listener : listeners) {
				listener.stateChanged(event);
			}
		}
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}
}
