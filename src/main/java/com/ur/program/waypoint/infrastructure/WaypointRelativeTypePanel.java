/*
 * Shows a relative waypoint's from and to positions as a card with distance and angle readouts,
 * plus buttons to capture each point or drive the robot to it. The constructor builds the layout
 * once, and enter(Object) must run with a MeasuredWaypointNode before any action fires, because
 * all four actions read the node it stores. The set actions check for a powered-on robot, flag on
 * the node which point is being captured and stack this card under the move tab. The move-to
 * actions stop any running program, check power, and then either stack the auto-move tab with the
 * target joint vector or show a low-priority message when the robot is already within tolerance.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.lang.DecimalFormatFactory;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.MoveTab;
import com.ur.move.automove.AutoMoveTab;
import com.ur.polyscope.initializerobot.poweron.PoweredOnRobotRequirement;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.DialogPriority;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.units.Units;
import com.ur.util.swing.HTML;

import gui.polyscope.DashBoard;
import gui.program.position.MeasuredWaypointNode;
import gui.tools.DialogCreator;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WaypointRelativeTypePanel extends CardPanel {

    private final LinkWaypointView linkWaypointView;
    private final ViewContext viewContext;
    private final DialogCreator dialogCreator;

    /**
     * The pattern gives at least one integer digit and exactly one fraction digit, so an angle of
     * 0.5 renders as "0.5" rather than ".5", and 60 renders as "60.0".
     */
    private DecimalFormat decimalFormat =
             DecimalFormatFactory.createHalfEvenDecimalFormat("###0.0");

    /**
     * Null until enter() runs; every action dereferences it without a check.
     */
    private MeasuredWaypointNode waypointNode = null;

    private JLabel distanceLabel;
    private JLabel angleLabel;
    private JButton moveToFromPosButton;
    private JButton moveToToPosButton;

    @Inject
    public WaypointRelativeTypePanel(ViewContext viewContext, LinkWaypointView linkWaypointView, PoweredOnRobotRequirement poweredOnRobotRequirement, DialogCreator dialogCreator) {
        this.linkWaypointView = linkWaypointView;
        this.viewContext = viewContext;
        this.dialogCreator = dialogCreator;

        TextResource textResource = viewContext.getTextResource(TextResource.class);
        WidgetFactory widgetFactory = viewContext.createWidgetFactory();

        // enter() overwrites both label texts on every call, either with the computed values or
        // with the undefined messages.
        distanceLabel = new JLabel(HTML.html(HTML.h1("100 mm")));
        angleLabel = new JLabel(HTML.html(HTML.h1("60 deg")));

        JPanel distancePanel = widgetFactory.createTitleValuePair(textResource.distance(), distanceLabel);
        JPanel anglePanel = widgetFactory.createTitleValuePair(textResource.angle(), angleLabel);

        distancePanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        anglePanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

        JLabel description = new JLabel(textResource.relativeMotionGivenByTheDifferenceBetweenFromAndToPositions());
        description.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Size.SMALL));

        JButton setFromPosButton = widgetFactory.createButton(new SetFromPositionAction(textResource,poweredOnRobotRequirement));
        JButton setToPosButton = widgetFactory.createButton(new SetToPositionAction(textResource,poweredOnRobotRequirement));

        moveToFromPosButton = widgetFactory.createButton(new MoveTo_FromPositionAction(textResource,poweredOnRobotRequirement));
        moveToToPosButton = widgetFactory.createButton(new MoveTo_ToPositionAction(textResource,poweredOnRobotRequirement));

        // Rows go top to bottom: the link view, the description beside the distance readout, the
        // From/To captions, the two set buttons, and then the angle readout beside the two move
        // buttons.
        viewContext.createFormBuilder()
                .spacer()
                .component(linkWaypointView,FormBuilder.PanelConstraints.SPAN_3_COLUMNS).spacer(2).end().end()
                .component(description, FormBuilder.PanelConstraints.SPAN_5_COLUMNS)
                .component(distancePanel, FormBuilder.PanelConstraints.SPAN_2_ROWS).end()
                .label(textResource.fromPointDot(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).spacer().label(textResource.toPointDot(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
                .component(setFromPosButton,FormBuilder.PanelConstraints.SPAN_2_COLUMNS).spacer().component(setToPosButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
                // --- move to from to pos
                .spacer(5)
                .component(anglePanel, FormBuilder.PanelConstraints.SPAN_2_ROWS).end()
                .component(moveToFromPosButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).spacer().component(moveToToPosButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
                .groupColumns(1, 3, 5)
                .setOnPanel(this);


        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_waypoint_relative");

    }



    /**
     * Casts the node, so a node that is not a MeasuredWaypointNode fails here with a
     * ClassCastException. It then refreshes the link view, enables each move button only when its
     * joint vector is non-null and defined, and fills the readouts.
     */
    @Override
    public void enter(Object node) {
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        waypointNode = (MeasuredWaypointNode) node;

        linkWaypointView.update(waypointNode);

        // establish if we can move to the comandFrom Pos
        if( waypointNode.getRelativeFromJointPositionVector() != null && !waypointNode.getRelativeFromJointPositionVector().isUndefined() ){
            moveToFromPosButton.setEnabled(true);
        }
        else {
            moveToFromPosButton.setEnabled(false);
        }


        // establish if we can move to the comandTo Pos
        if( waypointNode.getJointPositionVector() != null && !waypointNode.getJointPositionVector().isUndefined() ){
            moveToToPosButton.setEnabled(true);
        }
        else {
            moveToToPosButton.setEnabled(false);
        }

        // Get distance and angle values
        double distance =  waypointNode.getDistanceBetweenPoints();

        // A NaN distance is treated as "points not comparable". The angle is then never read, and
        // both labels show their undefined text.
        if( Double.isNaN(distance) ) {
            distanceLabel.setText(textResource.distanceIsUndefined());
            angleLabel.setText(textResource.angleIsUndefined());
        }
        else {
            double angle =  waypointNode.getAngleBetweenPoints();

            // For example, an angle of Math.PI / 3 radians becomes 60.0 degrees and displays as
            // "60.0".
            angle = angle * 180.0 / Math.PI; // to deg
            final String angleString = decimalFormat.format(angle);

            // Unlike the angle, the distance is not passed through decimalFormat. Its digits are
            // whatever the converted value prints as, and the unit text comes from Units.
            distanceLabel.setText(HTML.html(HTML.h1(Units.convert_from_m(distance) + " " + Units.getText().unitMm())));
            angleLabel.setText(HTML.html(HTML.h1(angleString + " " + Units.getText().unitDegrees())));

        }

    }




///////////////////
// Actions
//////////////////

    private class SetFromPositionAction extends AbstractActionDefinition {

        /**
         * Checked on each click; when checkAndNotify returns false, the node and the current card
         * are left unchanged.
         */
        private final PoweredOnRobotRequirement robotRequirement;

        SetFromPositionAction(TextResource text, PoweredOnRobotRequirement poweredOnRobotRequirement)
        {
            this.robotRequirement = poweredOnRobotRequirement;

            putValue(Action.NAME, text.setThisPoint());
        }

        /**
         * The flag must be set before the switch, because the move tab is handed this same node
         * and reads which point it is capturing.
         */
        @Override
        public void actionPerformed( ActionEvent e ){

            // -- robot must be powered on
           if( robotRequirement.checkAndNotify()) {
                waypointNode.setGettingFromPosition(true); // -- this tells the move tab we are getting a from point
                stackCurrentCardAndSwitchTo(MoveTab.class, waypointNode);
           }
        }
    }


    /*
    Get the the from/ to position and perhaps populate the move tab
     */
    private class SetToPositionAction extends AbstractActionDefinition {

        private final PoweredOnRobotRequirement robotRequirement;


        SetToPositionAction(TextResource text, PoweredOnRobotRequirement poweredOnRobotRequirement)
        {
            this.robotRequirement = poweredOnRobotRequirement;

            putValue(Action.NAME, text.setThisPoint());
        }


        /**
         * Follows the same flow as SetFromPositionAction but clears the flag, so the position
         * captured in the move tab becomes the to point.
         */
        @Override
        public void actionPerformed( ActionEvent e ){
            // -- robot must be powered on
            if( robotRequirement.checkAndNotify()) {

                waypointNode.setGettingFromPosition(false);  // -- this tells the move tab we are getting a to point
                stackCurrentCardAndSwitchTo(MoveTab.class, waypointNode);
            }
        }
    }



    /**
     * Targets getActualFromJointPositionVector, while enter() enables this button based on
     * getRelativeFromJointPositionVector instead.
     */
    private class MoveTo_FromPositionAction extends AbstractActionDefinition {

        private final PoweredOnRobotRequirement robotRequirement;

        MoveTo_FromPositionAction(TextResource text, PoweredOnRobotRequirement poweredOnRobotRequirement)
        {
            this.robotRequirement = poweredOnRobotRequirement;

            putValue(Action.NAME, text.moveRobotHere());
        }

        /**
         * The program is stopped before the power check, so a click stops a running program even
         * when the robot is unpowered and no move follows.
         */
        @Override
        public void actionPerformed( ActionEvent e ){

            // As we wish to move to a waypoint, we must stop any running program.
            DashBoard.stopProgram();

            // -- robot must be powered on
            if( robotRequirement.checkAndNotify()) {

                // The target is compared with the latest joint snapshot at a tolerance of 5.0e-3.
                // A match within that tolerance starts no move and shows the low-priority message
                // instead.
                JointPositionVector currentPosition = RobotState.getLatestRobotState().jointPosition;
                JointPositionVector fromPoint = waypointNode.getActualFromJointPositionVector();

                // are we already at the comand destination?
                if( ! currentPosition.epsilonEquals(fromPoint, 5.0e-3) ) {

                    // move to this node
                    stackCurrentCardAndSwitchTo(AutoMoveTab.class, fromPoint );
                }
                else {

                    // The message title comes from the shared i18n text resource, and the body
                    // comes from this package's resource.
                    DialogMessage dialogMessage = new DialogMessage(viewContext.getTextResource(com.ur.i18n.TextResource.class).Message(),viewContext.getTextResource(TextResource.class).robotIsAlreadAtThisPosition());
                    dialogMessage.setPriority( DialogPriority.LOW);
                    dialogCreator.showMessageDialog(dialogMessage, MessageDialogType.MESSAGE,null );
                }
            }
        }
    }



    /**
     * Same flow as MoveTo_FromPositionAction. It targets getActualJointPositionVector, while
     * enter() enables this button based on getJointPositionVector.
     */
    private class MoveTo_ToPositionAction extends AbstractActionDefinition {

        private final PoweredOnRobotRequirement robotRequirement;

        MoveTo_ToPositionAction(TextResource text, PoweredOnRobotRequirement poweredOnRobotRequirement)
        {
            this.robotRequirement = poweredOnRobotRequirement;

            putValue(Action.NAME, text.moveRobotHere());
        }

        @Override
        public void actionPerformed( ActionEvent e ){

            // As we wish to move to a waypoint, we must stop any running program.
            DashBoard.stopProgram();

            // -- robot must be powered on
            if( robotRequirement.checkAndNotify()) {

                JointPositionVector currentPosition = RobotState.getLatestRobotState().jointPosition;

                // If the two vectors differ by more than 5.0e-3, the auto-move tab is stacked with
                // this vector as its destination.
                JointPositionVector toPoint = waypointNode.getActualJointPositionVector();
                // are we already at the comand destination?
                if( ! currentPosition.epsilonEquals(toPoint, 5.0e-3) ) {

                    // move to this node
                    stackCurrentCardAndSwitchTo(AutoMoveTab.class, toPoint );
                }
                else {

                    DialogMessage dialogMessage = new DialogMessage(viewContext.getTextResource(com.ur.i18n.TextResource.class).Message(),viewContext.getTextResource(TextResource.class).robotIsAlreadAtThisPosition());
                    dialogMessage.setPriority( DialogPriority.LOW);
                    dialogCreator.showMessageDialog(dialogMessage, MessageDialogType.MESSAGE,null );
                }

            }
        }
    }

}
