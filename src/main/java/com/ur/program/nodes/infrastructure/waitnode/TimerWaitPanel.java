/*
 * Shows a radio button and a seconds field that together make a wait node wait for a fixed time.
 * The constructor builds the widgets and listeners once. enter binds a WaitNode, loads its wait
 * time into the field and attaches the listeners; exit detaches them and drops the node, so the
 * listeners act only while a node is bound. Committing a time in the field stores it on the node
 * and selects this option in the shared button group, so setButtonGroup has to run before that can
 * happen.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import com.ur.i18n.TextResource;
import com.ur.lang.DecimalFormatFactory;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;

import gui.commandpanels.WaitCard;
import gui.program.WaitNode;
import gui.program.validation.WaitNodeValidationStrategyProvider;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class TimerWaitPanel extends JPanel implements WaitNodeViewPart {
  private final NumberField timeInSeconds;
  private final ActionListener timeInSecondsActionListener;
  private final ItemListener selectionItemListener;
  private final ActionListener selectionActionListener;
  private WaitNode waitNode;
  private JRadioButton selection;
  private EnumButtonGroup<WaitNode.Type> waitButtonGroup;

  @Inject
  public TimerWaitPanel(ViewContext viewContext, WaitNodeValidationStrategyProvider waitNodeValidationStrategyProvider) {
    this.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
    selection = new JRadioButton();
    selection.setText(viewContext.getTextResource(TextResource.class).waitXxx());
    selection.setName(WaitCard.WAIT_TIME);
    selectionActionListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // A click that leaves the button selected makes the node a timer wait and clears its other
        // conditions; a click that leaves it unselected reloads the field from the node's current
        // wait time.
        if (selection.isSelected()) {
          waitNode.setTypeAndResetOthers(WaitNode.Type.TIMER_WAIT);
        } else {
          timeInSeconds.setValue(waitNode.getWaitTime());
        }
      }
    };
    // Leaving the timer option resets the node's wait time to 0.01 s, the same value the field
    // starts with, and the field shows it.
    selectionItemListener = e -> {
      if ((e.getStateChange() == ItemEvent.DESELECTED) && (waitNode != null)) {
        waitNode.setWaitTime(0.01);
        TimerWaitPanel.this.timeInSeconds.setValue(waitNode.getWaitTime());
      }
    };

    timeInSeconds = new NumberField();
    timeInSeconds.setName(WaitCard.INPUT_WAIT_TIME_IN_SECONDS);
    timeInSeconds.setHorizontalAlignment(SwingConstants.TRAILING);
    timeInSeconds.setValue(0.01);
    timeInSeconds.setPreferredSize(new Dimension(170, 28));
    timeInSeconds.setUnit(Units.getText().unitSeconds());
    timeInSeconds.setMode(Mode.PositiveNumbers);
    // The pattern shows one to three decimals, rounding half-even: 2 shows as "2.0" and 1.23456 as
    // "1.235".
    timeInSeconds.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("0.0##"));
    timeInSeconds.setUnitWidth(80);
    timeInSeconds.setErrorValidationStrategy(waitNodeValidationStrategyProvider.getWaitTimeValidator());

    timeInSecondsActionListener = e -> {
      // The field's value is cast to Double. The timer entry is then selected in the group that
      // setButtonGroup supplied.
      waitNode.setWaitTimeAndType((Double) timeInSeconds.getValue());
      waitButtonGroup.select(WaitNode.Type.TIMER_WAIT);
    };

    this.add(selection);
    this.add(timeInSeconds);

  }

  @Override
  public void enter(WaitNode waitNode) {
    this.waitNode = waitNode;
    timeInSeconds.setValue(waitNode.getWaitTime());

    // Listeners are attached only after the field is loaded, so loading the node's value runs none
    // of them.
    addListeners();
  }

  @Override
  public void exit() {
    // Listeners go before the node is cleared, so no listener can reach a null node afterwards.
    removeListeners();
    waitNode = null;
  }

  private void addListeners() {
    timeInSeconds.addActionListener(timeInSecondsActionListener);
    selection.addActionListener(selectionActionListener);
    selection.addItemListener(selectionItemListener);
  }

  private void removeListeners() {
    selection.removeItemListener(selectionItemListener);
    selection.removeActionListener(selectionActionListener);
    timeInSeconds.removeActionListener(timeInSecondsActionListener);
  }

  @Override
  public void setButtonGroup(EnumButtonGroup<WaitNode.Type> waitButtonGroup) {
    this.waitButtonGroup = waitButtonGroup;
    // Registering the button under TIMER_WAIT lets the group check it whenever that type is
    // selected.
    waitButtonGroup.add(WaitNode.Type.TIMER_WAIT, selection);

  }

  @Override
  public JComponent getPanel() {
    return this;
  }
}
