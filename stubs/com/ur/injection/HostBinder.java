// Stand-in for the host program's own binder: binds the host's interfaces to their stand-ins.
package com.ur.injection;

public class HostBinder implements ServicesBinder {

	@Override
	public void bind(Binder binder) {
		binder.requestStaticBinding(gui.polyscope.DashBoard.class);
		binder.requestStaticBinding(com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence.class);
		binder.bindNamed(com.ur.polyscope.application.ViewComponent.class, "payload-with-cog",
				com.ur.polyscope.application.ViewComponent.class);
		binder.bindNamed(com.ur.polyscope.application.ViewComponent.class, "tcp-reference",
				com.ur.polyscope.application.ViewComponent.class);
		binder.requestStaticBinding(com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect.class);
		binder.bindNamed(com.ur.polyscope.application.ViewComponent.class, "g5-tcp-reference",
				com.ur.polyscope.application.ViewComponent.class);
		binder.requestStaticBinding(gui.program.position.WaypointNode.class);
		binder.requestStaticBinding(com.ur.monitor.RobotState.class);
		binder.bindClass(com.ur.polyscope.installation.InstallationComponentLookup.class,
				gui.installation.RobotInstallationLookupService.class);
		binder.bindClass(com.ur.program.control.ToolTipAnchor.class, gui.polyscope.PlayButton.class);
		binder.bindClass(com.ur.swing.flippable.FlippablePanel.class, gui.main.MainView.class);
	}

	@Override
	public void load(Builder builder) {
	}
}
