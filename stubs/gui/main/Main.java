// Stand-in for the host program's Main: starts the module as the host does and shows the program screen.
package gui.main;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.TypeLiteral;
import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.HostBinder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.system.ShutdownVeto;
import com.ur.program.internal.impl.Activator;

import gui.polyscope.ProgramTab;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;

public class Main {

	public static void main(String[] args) throws Exception {
		Builder builder = build();
		Set<ShutdownVeto> vetoes = get(builder, new TypeLiteral<Set<ShutdownVeto>>() {
		});
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame("Program");
			frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					if (vetoes.stream().noneMatch(ShutdownVeto::vetoShutdown)) {
						System.exit(0);
					}
				}
			});
			frame.setContentPane(programScreen(builder));
			frame.setSize(1024, 768);
			frame.setVisible(true);
		});
		answerDashboardCommands(get(builder, new TypeLiteral<Set<DashBoardAction>>() {
		}));
	}

	/**
	 * Joins the program as the host does, without showing it: starts the OSGi framework and the
	 * module's Activator, builds the injector from the host's binder and the registered
	 * ServicesBinders, loads each and runs the OnStartup extensions (loading and starting up on the
	 * Swing event thread, so the work they hand to it comes after them).
	 */
	public static Builder build() throws Exception {
		Map<String, String> config = new HashMap<>();
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix-cache").toString());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Felix framework = new Felix(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		new Activator().start(context);

		List<ServicesBinder> binders = new ArrayList<>();
		binders.add(new HostBinder());
		List<ServiceReference<ServicesBinder>> references = new ArrayList<>(
				context.getServiceReferences(ServicesBinder.class, null));
		// In the order of registration.
		references.sort(Collections.reverseOrder());
		for (ServiceReference<ServicesBinder> reference : references) {
			binders.add(context.getService(reference));
		}
		List<Module> modules = new ArrayList<>();
		for (ServicesBinder binder : binders) {
			modules.add(Binder.module(binder));
		}
		Injector injector = Guice.createInjector(modules);
		Builder builder = injector.getInstance(Builder.class);
		SwingUtilities.invokeAndWait(() -> {
			for (ServicesBinder binder : binders) {
				binder.load(builder);
			}
			for (OnStartup onStartup : get(builder, new TypeLiteral<Set<OnStartup>>() {
			})) {
				onStartup.onStartup();
			}
			// The controller, now connected, reports the program's state for the first time.
			builder.get(ProgramStateHolder.class).setProgramState(ProgramState.STOPPED);
		});
		return builder;
	}

	/** The main view, switched to the program screen. Call on the Swing event thread. */
	public static JComponent programScreen(Builder builder) {
		MainView mainView = builder.get(MainView.class);
		mainView.switchTo(ProgramTab.class);
		return mainView;
	}

	private static <T> T get(Builder builder, TypeLiteral<T> type) {
		return builder.get(Injector.class).getInstance(Key.get(type));
	}

	/** Hands each line to the action that answers its command word (the longest that fits) and prints the reply. */
	private static void answerDashboardCommands(Set<DashBoardAction> actions) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String command = line.trim();
			DashBoardAction answering = null;
			for (DashBoardAction action : actions) {
				String word = action.getCommand();
				if ((command.equals(word) || command.startsWith(word + " "))
						&& (answering == null || word.length() > answering.getCommand().length())) {
					answering = action;
				}
			}
			if (answering == null) {
				System.out.println("Could not understand: '" + command + "'");
				continue;
			}
			DashBoardAction action = answering;
			String argument = command.substring(action.getCommand().length()).trim();
			String[] reply = new String[1];
			SwingUtilities.invokeAndWait(() -> reply[0] = action.perform(argument));
			System.out.println(reply[0]);
		}
	}
}
