/*
 * Shows a ForceNode's force type, reference feature and force values, and lets the user test force
 * mode with the robot's teach or freedrive button. The constructor builds the widgets, adds a
 * simple and an advanced value panel to a flippable panel and registers this card for RobotState
 * updates. enter binds the feature list to the node, subscribes to robot state and resets the test
 * toggle; exit unsubscribes, stops any test run and re-enables the physical teach button. accept
 * starts the node's test script while the toggle is released and the button is held, and stops it
 * when the button is let go. The updating flag keeps combo-box events raised by updateCard from
 * being read as user choices.
 */
package com.ur.program.force.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.lang.react.Recipe;
import com.ur.lang.react.RecipeHelper;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.move.internal.ControllerTeachButton;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.program.internal.ProgramImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumComboBoxModel;
import com.ur.swing.FormBuilder;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.renderers.contributed.ContributedComboBoxRenderer;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.polyscope.program.ForceType;

import gui.commandpanels.ForceCard;
import gui.program.ForceNode;
import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReference;
import gui.program.validation.ForceNodeValidationStrategyProvider;
import gui.swing.renderers.FeatureComboBoxModel;
import gui.swing.renderers.TopLevelFeatureRenderingStrategy;
import gui.tools.LegacyURDialogCreator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class ForceCardImpl extends ForceCard {

  /**
   * True only while updateCard pushes node state into the widgets, so the force-type action event
   * it causes is ignored by forceTypeComboBoxActionPerformed.
   */
  private boolean updating = false;
  /**
   * Set by startForceTestProgram and cleared by stopForceTestProgram. It keeps accept from
   * starting a second run, and it means a stop is sent only for a run this card started.
   */
  private boolean isExecutingForceTestProgram = false;
  private JComboBox featureSelectionComboBox;
  private JComboBox forceTypeComboBox;
  private FlippablePanel valuesCardPanel;
  private JToggleButton disablePhysicalTeachButton;
  private JLabel forceIllustration;

  /**
   * Links the injected RobotState recipe to accept: the constructor registers it, enter subscribes
   * and exit unsubscribes.
   */
  private RecipeHelper recipeHelper = new RecipeHelper();

  @Inject
  ForceCardImpl(ViewContext viewContext,
                InstallationComponentLookup installationLookup,
                ProgramReferenceService programReferenceService,
                ForceNodeValidationStrategyProvider validationStrategyProvider,
                FeaturesLookup featuresLookup,
                ControllerInterface controllerInterface,
                ProgramFeatureService programFeatureService,
                @Source(RobotState.class) Recipe<RobotState> robotStateRecipe) {
    super(viewContext, installationLookup, programReferenceService, validationStrategyProvider, featuresLookup, controllerInterface, programFeatureService);

    recipeHelper.add(RobotState.class, robotStateRecipe, this);

    // Must run before the card panels are added, because it creates valuesCardPanel. The simple
    // and advanced panels are looked up later by class in updateForceCard.
    initComponents();
    valuesCardPanel.addCardPanel(new ForceCardSimplePanel(viewContext, validationStrategyProvider));
    valuesCardPanel.addCardPanel(new ForceCardAdvancedPanel(viewContext, validationStrategyProvider));
    valuesCardPanel.setCardParent(this);
    // Runs after initComponents because it sets renderers on the combo boxes created there.
    bindComponents();
    assignHelpIds();
  }

  private void bindComponents() {
    // Maps each ForceType to its localized label; a constant not listed here throws, so a new
    // ForceType needs a case here and in updateForceCard.
    forceTypeComboBox.setRenderer(new DefaultComboBoxRenderer() {
      public Component getListCellRendererComponent(JList list, Object value,
                                                    int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        ForceType type = (ForceType)value;
        switch (type) {
          case SIMPLE:
            setText(viewContext.getTextResource(TextResource.class).Simple());
            break;
          case FRAME:
            setText(viewContext.getTextResource(TextResource.class).Frame());
            break;
          case POINT:
            setText(viewContext.getTextResource(CommandNamesResource.class).geomPoint());
            break;
          case MOTION:
            setText(viewContext.getTextResource(TextResource.class).Motion());
            break;
          default:
            throw new RuntimeException("Unknown type: " + type);
        }
        return this;
      }
    });
    // One strategy instance serves both the binding and the renderer, so the list and the selected
    // entry show features the same way.
    TopLevelFeatureRenderingStrategy renderingStrategy = new TopLevelFeatureRenderingStrategy(featuresLookup);
    ComboBoxRenderer.bindRenderer(featureSelectionComboBox, renderingStrategy);
    featureSelectionComboBox.setRenderer(new ContributedComboBoxRenderer(renderingStrategy));
  }

  private void assignHelpIds() {
    HelpIdAssigner helpIdAssigner = viewContext.getHelpIdAssigner();
    helpIdAssigner.assignHelpId(this, "gui:force_mode_overall");
    helpIdAssigner.assignHelpId(featureSelectionComboBox, "gui:force_mode_feature");
    helpIdAssigner.assignHelpId(forceTypeComboBox, "gui:force_mode_type");
    helpIdAssigner.assignHelpId(disablePhysicalTeachButton, "gui:test_force_mode_by_freedrive_button");
  }

  public void enter(Object o) {
    super.enter(o);
    // The model is rebuilt on each enter from the node's current feature reference, so the list
    // shows the feature of the node being edited rather than the previous one.
    featureSelectionComboBox.setModel(new FeatureComboBoxModel(installationLookup, programReferenceService, ((ForceNode)getNode()).getFeatureReference(), featuresLookup, false, programFeatureService));
    recipeHelper.subscribe(RobotState.class);
    maybeDisableTestButton();
    // The toggle always starts selected; shouldStartTestForceProgram treats this as test disarmed.
    disablePhysicalTeachButton.setSelected(true);
  }

  private void maybeDisableTestButton() {
    // MOTION nodes cannot be tested from this card, so the toggle is greyed out for them. An armed
    // toggle is first clicked back to selected, which turns test mode off.
    final boolean testable = ((ForceNode)getNode()).getForceType() != ForceType.MOTION;
    // The click must come before setEnabled(false), because a disabled Swing button fires no
    // action on doClick, and the toggle would stay armed.
    if (!testable && !disablePhysicalTeachButton.isSelected()) {
      disablePhysicalTeachButton.doClick();
    }
    disablePhysicalTeachButton.setEnabled(testable);
  }

  public Object exit() {
    // Unsubscribing first stops further robot updates from restarting the test after it is
    // stopped. The physical teach button is then re-enabled whatever the toggle state.
    recipeHelper.unsubscribe(RobotState.class);
    stopForceTestProgram();
    ControllerTeachButton.setPhysicalTeachButtonEnabled(true);
    return super.exit();
  }

  protected void updateCard() {
    updating = true;
    final ForceType forceType = ((ForceNode)getNode()).getForceType();

    // Setting the item fires the combo box's action listener; the updating flag makes that call
    // return at once.
    forceTypeComboBox.setSelectedItem(forceType);
    updateForceCard(forceType);
    updating = false;
  }

  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {

    valuesCardPanel = new FlippablePanel();
    valuesCardPanel.setBorder(BorderFactory.createEmptyBorder());

    WidgetFactory widgetFactory = viewContext.createWidgetFactory();
    URFontFactory fontFactory = viewContext.getFontFactory();
    TextResource resource = viewContext.getTextResource(TextResource.class);
    CommandNamesResource names = viewContext.getTextResource(CommandNamesResource.class);

    forceTypeComboBox = new JComboBox();
    forceTypeComboBox.setModel(new EnumComboBoxModel(ForceType.values()));
    forceTypeComboBox.setFont(fontFactory.getRelativeFont(URFontFactory.Style.DEFAULT, URFontFactory.Size.LARGE));
    forceTypeComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        forceTypeComboBoxActionPerformed();
      }
    });
    forceTypeComboBox.setName(FORCE_TYPE_SELECTION);

    featureSelectionComboBox = new JComboBox();
    featureSelectionComboBox.setAlignmentX(LEFT_ALIGNMENT);
    featureSelectionComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        featureSelectionComboBoxActionPerformed();
      }
    });

    disablePhysicalTeachButton = widgetFactory.createToggleButton(new TeachTestActionDefinition(resource));
    disablePhysicalTeachButton.setPreferredSize(new Dimension(200, 50));

    JPanel testButton = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
    testButton.setBorder(new EmptyBorder(10, 0, 10, 20));
    testButton.add(disablePhysicalTeachButton);

    JLabel testLabel = new JLabel(HTML.html(resource.forceTestButtonDescription()));
    testLabel.setPreferredSize(new Dimension(400, 50));
    testLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Size.SMALL));

    JPanel testButtonPanel = new JPanel();
    testButtonPanel.setLayout(new BoxLayout(testButtonPanel, BoxLayout.X_AXIS));
    testButtonPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
    testButtonPanel.add(Box.createHorizontalGlue());
    testButtonPanel.add(testLabel);
    testButtonPanel.add(Box.createHorizontalStrut(20));
    testButtonPanel.add(testButton);
    testButtonPanel.add(Box.createHorizontalGlue());

    forceIllustration = new JLabel();

    setLayout(new BorderLayout(0, 5));
    setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
    add(viewContext.createFormBuilder()
                .headerLabel(names.Force(),FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                .spacer()
                .component(forceTypeComboBox,FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
                .description(resource.simpleForceDescription(),FormBuilder.PanelConstraints.SPAN_7_COLUMNS,FormBuilder.PanelConstraints.SPAN_3_ROWS).end(3)
                .label(resource.Feature(),FormBuilder.PanelConstraints.SPAN_3_COLUMNS).end()
                .component(featureSelectionComboBox,FormBuilder.PanelConstraints.SPAN_3_COLUMNS).end().end()
                .component(forceIllustration, FormBuilder.PanelConstraints.CENTER,FormBuilder.PanelConstraints.SPAN_2_COLUMNS,FormBuilder.PanelConstraints.SPAN_10_ROWS)
                .component(valuesCardPanel,FormBuilder.PanelConstraints.SPAN_5_COLUMNS,FormBuilder.PanelConstraints.SPAN_10_ROWS).end(12)
                .getPanel(), BorderLayout.CENTER);

    add(testButtonPanel, BorderLayout.SOUTH);
    forceIllustration.setVerticalAlignment(SwingConstants.BOTTOM);
  }

  /**
   * A selection that is not a GeomFeatureReference, null included, is logged and the node is left
   * unchanged. The card is refreshed either way.
   */
  private void featureSelectionComboBoxActionPerformed() {
    if (featureSelectionComboBox.getSelectedItem() instanceof GeomFeatureReference) {
      GeomFeatureReference selectedFeature = (GeomFeatureReference)featureSelectionComboBox.getSelectedItem();
      ((ForceNode)getNode()).setFeatureReference(selectedFeature);
    } else {
      Log.error("It was not a GeomFeature that was selected in the combobox");
    }
    updateCard();
  }

  /**
   * True only when the chosen type is SIMPLE and the node holds advanced settings, the one switch
   * that asks before discarding them.
   */
  boolean isSimpleWithAdvancedSettings(ForceType forceType) {
    boolean isSimpleWithAdvancedSettings = forceType == ForceType.SIMPLE && ((ForceNode)getNode()).hasAdvancedSettings();
    if (isSimpleWithAdvancedSettings) return true;
    return false;
  }

  private boolean confirmDeleteAdvancedSettings() {
    ConfirmationMessage message = confirmDeleteAdvancedSettingsOnForceCard(viewContext.getTextResource(com.ur.i18n.TextResource.class));
    if (LegacyURDialogCreator.confirmMessageDialog(message) == DialogReturnValue.OK) {
      return true;
    }
    return false;
  }

  /**
   * Shows the confirmation dialog only for the SIMPLE-with-advanced-settings case; every other
   * switch is allowed without asking. Example: a FRAME node with advanced settings, SIMPLE chosen
   * and the dialog cancelled, gives false and the node keeps FRAME.
   */
  private boolean canForceTypeBeUpdated(ForceType forceType) {
    boolean isSimpleWithAdvancedSettings = isSimpleWithAdvancedSettings(forceType);
    boolean hasUserConfirmed = false;// Default should be not delete when the dialog should be shown to gain a deletion

    if (isSimpleWithAdvancedSettings) {
      hasUserConfirmed = confirmDeleteAdvancedSettings();
    }

    if (isSimpleWithAdvancedSettings && !hasUserConfirmed) {
      return false;
    }
    return true;
  }

  private void forceTypeComboBoxActionPerformed() {
    if (updating) {
      return;
    }

    final ForceType selection = (ForceType)forceTypeComboBox.getSelectedItem();
    if (canForceTypeBeUpdated(selection)) {
      ((ForceNode)getNode()).setForceTypeAndAdjustValues(selection);
    }
    // The client may not have set the node to the new force since the dialog may have been cancelled!! So ask node about its current force
    forceTypeComboBox.setSelectedItem(((ForceNode)getNode()).getForceType());
    updateForceCard(((ForceNode)getNode()).getForceType());
    // Re-checked after every type change: switching to MOTION disarms and greys out the test
    // toggle, and switching away from MOTION enables it again.
    maybeDisableTestButton();
  }

  // Recipe<RobotState> Interface
  @Override
  public void accept(final RobotState robotState) {
    // Example: toggle released, no program running, teach button held, so the test starts. While
    // it runs and the button stays held, neither branch acts. Once the button is released, the
    // test is stopped.
    if (shouldStartTestForceProgram(robotState)) {
      startForceTestProgram();
    } else if (!isFreedriveButtonPressed(robotState)) {
      stopForceTestProgram();
    }
  }
  // End of - Recipe<RobotState> Interface

  private void updateForceCard(ForceType forceType) {
    final ForceNode node = (ForceNode)getNode();
    switch (forceType) {
      case SIMPLE:
        forceIllustration.setIcon(ProgramImageResource.forceSimple());
        valuesCardPanel.switchTo(ForceCardSimplePanel.class, node);
        break;
      case FRAME:
        forceIllustration.setIcon(ProgramImageResource.forceSimple());
        valuesCardPanel.switchTo(ForceCardAdvancedPanel.class, node);
        break;
      case POINT:
        forceIllustration.setIcon(ProgramImageResource.forcePoint());
        valuesCardPanel.switchTo(ForceCardAdvancedPanel.class, node);
        break;
      case MOTION:
        forceIllustration.setIcon(ProgramImageResource.forceMotion());
        valuesCardPanel.switchTo(ForceCardAdvancedPanel.class, node);
        break;

      default:
        Log.error("Force type returned by forceNode was not recognized: " + forceType);
        break;
    }
    valuesCardPanel.enterActiveChild(node);
  }

  private void startForceTestProgram() {
    // The node's test script is loaded first and then the run is requested; the flag is set only
    // after both calls.
    controllerInterface.runScript(((ForceNode)getNode()).getForceTestScriptCode());
    ControllerSocketSender.sendRunProgram();
    isExecutingForceTestProgram = true;
  }

  private void stopForceTestProgram() {
    // Only a run started by this card is stopped, so a program started elsewhere is not stopped
    // here.
    if (isExecutingForceTestProgram) {
      ControllerSocketSender.sendStopProgram();
      isExecutingForceTestProgram = false;
    }
  }

  private boolean shouldStartTestForceProgram(RobotState robotState) {
    final boolean isNoProgramRunning = !robotState.programRunning && !isExecutingForceTestProgram;
    final boolean isHardwareButtonPressed = isFreedriveButtonPressed(robotState);

    // All of these must hold: the controller reports no program running, this card has no test
    // running, a hardware button is held, and the toggle is released.
    if (isNoProgramRunning && isHardwareButtonPressed && !disablePhysicalTeachButton.isSelected()) {
      return true;
    }
    return false;
  }

  private boolean isFreedriveButtonPressed(RobotState robotState) {
    // Either the teach button on the pendant or the freedrive digital input counts as pressed.
    if (robotState.isTeachButtonPressed() || robotState.freedriveIOPressed) {
      return true;
    }
    return false;
  }

  /**
   * Action behind the test toggle. Selected means test off: any test run is stopped and the
   * physical teach button is enabled. Released disables the physical teach button, so a press is
   * taken by shouldStartTestForceProgram as a request to run the test.
   */
  private class TeachTestActionDefinition extends AbstractActionDefinition {
    TeachTestActionDefinition(TextResource resource) {
      putValue("Function", ActionDefinition.Function.INLINE_ACTION);
      putValue(Action.NAME, resource.teachTest());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      final boolean enabled = disablePhysicalTeachButton.isSelected();
      if (enabled) {
        stopForceTestProgram();
      }
      ControllerTeachButton.setPhysicalTeachButtonEnabled(enabled);
    }
  }
}
