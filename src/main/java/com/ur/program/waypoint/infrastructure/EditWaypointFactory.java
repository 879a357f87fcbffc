/*
 * Builds the edit-pose button for a waypoint and wires what happens when it is pressed. The
 * button's action first checks that the robot is powered on, then calls the caller's listener and
 * opens the shared pose editor panel on the current waypoint. A pose chosen in the editor is
 * written back to that waypoint through WaypointPoseEditorListener. That write runs through the
 * undo/redo aspect as one compound program change.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.move.PositionReference;
import com.ur.move.poseeditor.PoseEditorListener;
import com.ur.move.poseeditor.PoseEditorPanel;
import com.ur.move.poseeditor.PoseRequest;
import com.ur.polyscope.initializerobot.poweron.PoweredOnRobotRequirement;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import gui.commandpanels.IEditPoseListener;
import gui.program.position.WaypointNode;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class EditWaypointFactory {

    private final ViewContext viewContext;
    private final PoseEditorPanel poseEditorPanel;
    private final PoweredOnRobotRequirement poweredOnRobotRequirement;

    @Inject
    public EditWaypointFactory(final ViewContext viewContext,
            final PoseEditorPanel poseEditorPanel,
            final PoweredOnRobotRequirement poweredOnRobotRequirement) {
        this.viewContext = viewContext;
        this.poseEditorPanel = poseEditorPanel;
        this.poweredOnRobotRequirement = poweredOnRobotRequirement;
    }

    /**
     * Each call builds a new widget factory and action; the supplied provider is read only when
     * the button is pressed, not here.
     */
    public JButton create(final IEditPoseListener editPoseListener,
            final Provider<WaypointNode> getCurrentWaypointDefinition,
            final CardPanel cardPanel) {
        final WidgetFactory widgetFactory = viewContext.createWidgetFactory();
        final TextResource resource = viewContext.getTextResource(TextResource.class);
        return widgetFactory.createButton(createAction(editPoseListener, getCurrentWaypointDefinition, cardPanel, resource));
    }

    private EditPoseAction createAction(final IEditPoseListener editPoseListener,
            final Provider<WaypointNode> getCurrentWaypointDefinition,
            final CardPanel cardPanel,
            final TextResource resource) {
        return new EditPoseAction(resource, createEditPoseListener(editPoseListener, getCurrentWaypointDefinition, cardPanel),
                poweredOnRobotRequirement);
    }

    private IEditPoseListener createEditPoseListener(final IEditPoseListener editPoseListener,
            final Provider<WaypointNode> getCurrentWaypointDefinition,
            final CardPanel cardPanel) {
        // The caller's listener runs before the editor opens, so anything it prepares is in place
        // when the panel shows.
        return () -> {
            editPoseListener.handlePoseEdit();
            // The provider is queried twice, once for the panel and once for the write-back
            // listener.
            poseEditorPanel.show(
                    getCurrentWaypointDefinition.get(),
                    createNullableListener(getCurrentWaypointDefinition.get()),
                    cardPanel);
        };
    }

    /**
     * With no current waypoint the editor still opens, but the listener it gets does nothing with
     * any pose.
     */
    private static PoseEditorListener createNullableListener(final PositionReference currentWaypointDefinition) {
        return (currentWaypointDefinition == null) ? poseRequest -> {
        }
                : new WaypointPoseEditorListener(currentWaypointDefinition);
    }

    /**
     * Writes an edited pose into the waypoint it was built for.
     */
    static class WaypointPoseEditorListener implements PoseEditorListener {
        private final PositionReference positionReference;
        /**
         * Static description of the handleNewPose execution, built once in the static initializer
         * and used for every join point.
         */
        private static JoinPoint.StaticPart handleNewPoseJoinPoint;

        static {
            preClinit();
        }

        public WaypointPoseEditorListener(final PositionReference positionReference) {
            this.positionReference = positionReference;
        }

        @CompoundProgramChange
        @Override
        public void handleNewPose(final PoseRequest poseRequest) {
            // The join point captures this listener and the request so the aspect sees the call it
            // wraps.
            final JoinPoint joinPoint = Factory.makeJP(handleNewPoseJoinPoint, this, this, poseRequest);
            // the undo/redo aspect runs the pose change as one compound program change
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new HandleNewPoseClosure(new Object[] {this, poseRequest, joinPoint})
                            .linkClosureAndJoinPoint(69648));
        }

        /**
         * A null request, or one without a target tool pose, leaves the waypoint unchanged.
         */
        static final void handleNewPoseImpl(final WaypointPoseEditorListener listener, final PoseRequest poseRequest,
                final JoinPoint joinPoint) {
            if (poseRequest != null && poseRequest.getTargetToolPose() != null) {
                listener.positionReference.setPositionFrom(poseRequest);
            }
        }

        /**
         * Must run before any handleNewPose call, which is why the static block calls it.
         */
        private static void preClinit() {
            final Factory factory = new Factory("EditWaypointFactory.java", WaypointPoseEditorListener.class);
            handleNewPoseJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "handleNewPose",
                            "com.ur.program.waypoint.infrastructure.EditWaypointFactory$WaypointPoseEditorListener",
                            "com.ur.move.poseeditor.PoseRequest", "poseRequest", "", "void"), 66);
        }

        /**
         * Carries the listener, request and join point to the aspect, which calls run to perform
         * the real update.
         */
        private static class HandleNewPoseClosure extends AroundClosure {
            public HandleNewPoseClosure(final Object[] args) {
                super(args);
            }

            @Override
            public Object run(final Object[] args) {
                // The slots follow the order of the array built in handleNewPose: listener,
                // request, join point.
                final Object[] state = this.state;
                EditWaypointFactory.WaypointPoseEditorListener.handleNewPoseImpl(
                        (EditWaypointFactory.WaypointPoseEditorListener) state[0],
                        (PoseRequest) state[1],
                        (JoinPoint) state[2]);
                return null;
            }
        }
    }
}
