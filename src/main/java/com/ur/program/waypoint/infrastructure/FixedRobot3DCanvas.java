/*
 * Shows a fixed-size 3D view of the robot posed at a waypoint's joint positions. buildComponent
 * creates the canvas and its program visualization and must be called before enter or exit, which
 * use both. enter shows the canvas only for a valid waypoint and queues a redraw with its joints;
 * exit sets visibility from the caller.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3D;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.geomfeature.ProgramVisualization;

import gui.program.position.WaypointNode;

import java.awt.Component;
import java.awt.Dimension;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FixedRobot3DCanvas {

    private static final Dimension ROBOT_3D_IMAGE_SIZE = new Dimension(180, 180);
    private final RobotCanvas3DFactory robotCanvas3DFactory;
    private RobotCanvas3D robotCanvas3D;
    private ProgramVisualization programVisualizer;

    @Inject
    public FixedRobot3DCanvas(final RobotCanvas3DFactory robotCanvas3DFactory) {
        this.robotCanvas3DFactory = robotCanvas3DFactory;
    }

    /**
     * Each call replaces the canvas and visualization held by this singleton, so enter and exit
     * then act on the newest one.
     */
    public Component buildComponent() {
        robotCanvas3D = robotCanvas3DFactory.buildPositionRobot();
        robotCanvas3D.setDebugName("G5 Waypoint Fixed Type 3D Canvas");
        programVisualizer = new ProgramVisualization(robotCanvas3D.isActualCanvas());
        // The visualization node is added to the scene only when the canvas is an actual one.
        if (robotCanvas3D.isActualCanvas()) {
            robotCanvas3D.addNodeToScene(programVisualizer.getElementNode());
        }
        programVisualizer.clearVisualization();
        // The canvas starts hidden until enter shows it for a valid waypoint.
        robotCanvas3D.setVisible(false);
        robotCanvas3D.getComponent().setPreferredSize(ROBOT_3D_IMAGE_SIZE);
        robotCanvas3D.getComponent().setMaximumSize(ROBOT_3D_IMAGE_SIZE);
        return robotCanvas3D.getComponent();
    }

    public void enter(final WaypointNode waypointNode) {

        robotCanvas3D.setVisible(!waypointNode.isInvalidWaypoint());
        // Visibility is read back from the component, so an invalid waypoint queues no redraw.
        if (robotCanvas3D.getComponent().isVisible()) {
            robotCanvas3D.addQueue(new UpdateGraphicsRunnable(waypointNode.getActualJointPositionVector()));
        }
    }

    public void exit(final boolean visible) {
        robotCanvas3D.setVisible(visible);
    }

    /**
     * Queued on the canvas rather than run directly, so the joint update runs where the canvas
     * processes its queue.
     */
    private class UpdateGraphicsRunnable implements Runnable {
        private final JointPositionVector actualJointPositionVector;

        public UpdateGraphicsRunnable(final JointPositionVector actualJointPositionVector) {
            this.actualJointPositionVector = actualJointPositionVector;

        }

        @Override
        public void run() {
            // An undefined joint vector shows the robot detached while the vector is still passed
            // on.
            robotCanvas3D.setRobotAttached(!actualJointPositionVector.isUndefined());
            robotCanvas3D.setJointAngleVector(actualJointPositionVector);
            programVisualizer.clearVisualization();
        }
    }
}
