/*
 * Holds the parameter editors of a waypoint node in a CardLayout and shows either the motion
 * controls or the time panel. setPositionNode passes the node to both child panels and must come
 * before updateCard, which uses that node. updateCard picks the card, sets enablement from the
 * node's shared-parameter flag, then refreshes both panels.
 */
package com.ur.program.optimove;

import com.ur.swing.ViewContext;

import gui.program.position.ParametersType;
import gui.program.position.WaypointNode;

import java.awt.CardLayout;
import java.awt.Component;

import javax.inject.Inject;
import javax.swing.JPanel;

class AggregateParametersPanel extends JPanel {
   private final MotionControlsPanel motionControlsPanel;
   private final TimeFieldPanel timeFieldPanel;
   private final CardLayout cardFlipper;
   private WaypointNode node;
   private static final String MOTION_CONTROLS = "MotionControls";

   @Inject
   AggregateParametersPanel(ViewContext viewContext, SpeedAndAccelerationParametersPanel speedAndAccelerationParametersPanel, OptiMoveParametersPanel optiMoveParametersPanel, TimeFieldPanel timeFieldPanel) {
      this.motionControlsPanel = new MotionControlsPanel(viewContext, speedAndAccelerationParametersPanel, optiMoveParametersPanel);
      this.timeFieldPanel = timeFieldPanel;
      this.cardFlipper = new CardLayout();
      this.setLayout(this.cardFlipper);
      this.add(this.motionControlsPanel, MOTION_CONTROLS);
      this.add(timeFieldPanel, ParametersType.TIME.name());
   }

   public void updateCard() {
      ParametersType type = ParametersType.getType(this.node);
      // SHARED, ABSOLUTE and OPTIMOVE all map to the motion controls card. Other types use their
      // enum name, and TIME is the only such card added.
      String parameterType = type == ParametersType.SHARED ? MOTION_CONTROLS : type.name();
      if (type == ParametersType.ABSOLUTE || type == ParametersType.OPTIMOVE) {
         parameterType = MOTION_CONTROLS;
      }

      // Nodes that use shared parameters get a disabled panel, so the shared values are shown but
      // not edited.
      this.setPanelEnabled(!this.node.isUsingSharedParameters());
      this.timeFieldPanel.updatePanel();
      this.motionControlsPanel.updatePanel();
      this.cardFlipper.show(this, parameterType);
   }

   public void setPositionNode(WaypointNode node) {
      this.node = node;
      this.motionControlsPanel.setOptiMoveNode(node);
      // Whether OptiMove is allowed is set only for nodes with their own parameters, and
      // process-move nodes are not allowed it.
      if (!node.isUsingSharedParameters()) {
         this.motionControlsPanel.allowOptiMove(!node.isProcessMoveNode());
      }

      this.timeFieldPanel.setPositionNode(node);
   }

   private void setPanelEnabled(boolean isEnabled) {
      this.motionControlsPanel.setPanelEnablement(isEnabled);
      this.enableComponents(this.timeFieldPanel.getComponents(), isEnabled);
   }

   /**
    * Walks nested JPanels depth-first, so components inside subpanels are enabled or disabled
    * along with their containers.
    */
   private void enableComponents(Component[] components, boolean isEnabled) {
      for(int i = 0; i < components.length; ++i) {
         Component component = components[i];
         if (component instanceof JPanel) {
            this.enableComponents(((JPanel) component).getComponents(), isEnabled);
         }

         component.setEnabled(isEnabled);
      }

   }
}
