/*
 * Swing panel for FeatureButtonGroup.View: one radio button picks the shared feature, the other
 * enables a combobox for a custom feature. Each user action builds a FeatureButtonGroup.ViewModel
 * from the combobox's selected feature reference and the shared flag, and passes it to the service
 * set by setService. update rebuilds the combobox model from the injected lookup services and the
 * view model's feature reference, then selects the matching radio button. isUpdating suppresses
 * reporting during that refresh so it is not sent back as a user change.
 */
package com.ur.program.nodes.directionnode;

import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.program.internal.TextResource;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.renderers.contributed.ContributedComboBoxRenderer;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.setup.safety.FeatureIconAndLabelProvider;
import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReferenceBase;
import gui.swing.renderers.FeatureComboBoxModel;
import gui.swing.renderers.TopLevelFeatureRenderingStrategy;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class FeatureButtonGroupView
  extends JPanel
  implements FeatureButtonGroup.View {
  /**
   * Keeps the shared and custom radio buttons mutually exclusive.
   */
  private final ButtonGroup buttonGroup = new ButtonGroup();
  private JRadioButton sharedFeatureSelection;
  private JRadioButton customFeatureSelection;
  private JComboBox customFeatureCombobox;
  private final ViewContext viewContext;
  private final FeaturesLookup featuresLookup;
  private final RobotInstallationLookupService installationLookup;
  private final ProgramReferenceService programReferenceService;
  private final ProgramFeatureService programFeatureService;

  private FeatureButtonGroup service;
  /**
   * Set only while update runs; while it is true, updateViewModel sends nothing to the service.
   */
  private boolean isUpdating = false;

  @Inject
  public FeatureButtonGroupView(
    ViewContext viewContext,
    FeaturesLookup featuresLookup,
    RobotInstallationLookupService installationLookup,
    ProgramReferenceService programReferenceService,
    ProgramFeatureService programFeatureService) {
    this.viewContext = viewContext;
    this.featuresLookup = featuresLookup;
    this.installationLookup = installationLookup;
    this.programReferenceService = programReferenceService;
    this.programFeatureService = programFeatureService;

    initComponents();
  }

  private void initComponents() {
    TextResource textResource = viewContext.getTextResource(TextResource.class);
    WidgetFactory widgetFactory = viewContext.createWidgetFactory();

    sharedFeatureSelection = new JRadioButton();
    sharedFeatureSelection.setName("MoveDirectionCard.useSharedFeature");
    customFeatureSelection = new JRadioButton();
    customFeatureSelection.setName("MoveDirectionCard.useCustomFeature");

    buttonGroup.add(sharedFeatureSelection);
    buttonGroup.add(customFeatureSelection);
    customFeatureCombobox = widgetFactory.createComboBox(new FeatureIconAndLabelProvider());
    customFeatureCombobox.setName("MoveDirectionCard.featureCombobox");
    TopLevelFeatureRenderingStrategy renderingStrategy = new TopLevelFeatureRenderingStrategy(featuresLookup);

    // The same rendering strategy is bound through ComboBoxRenderer and then passed to setRenderer
    // inside a ContributedComboBoxRenderer; setRenderer runs second, so its renderer is the one
    // the combobox holds afterwards.
    ComboBoxRenderer.bindRenderer(customFeatureCombobox, renderingStrategy);
    customFeatureCombobox.setRenderer(new ContributedComboBoxRenderer(renderingStrategy));
    setLayout(new java.awt.GridBagLayout());
    java.awt.GridBagConstraints gridbagconstraints = new java.awt.GridBagConstraints();

    gridbagconstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.gridy = 0;
    add(new JLabel(textResource.Feature()), gridbagconstraints);

    gridbagconstraints.gridy = 1;
    add(Box.createVerticalStrut(24));
    /* "Use shared feature" row begins */
    gridbagconstraints.fill = java.awt.GridBagConstraints.NONE;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.gridy = 2;
    gridbagconstraints.weightx = 0;
    add(sharedFeatureSelection, gridbagconstraints);
    gridbagconstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 6;
    add(new JLabel(tagWithHtml(textResource.UseSharedFeature())), gridbagconstraints);

    gridbagconstraints.fill = java.awt.GridBagConstraints.NONE;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.gridy = 3;
    gridbagconstraints.weightx = 0;
    add(customFeatureSelection, gridbagconstraints);
    gridbagconstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 6;
    add(customFeatureCombobox, gridbagconstraints);

    gridbagconstraints.gridy = 4;
    // An empty strut on row 4 adds fixed padding below the custom-feature row.
    add(Box.createVerticalStrut(32), gridbagconstraints);

    sharedFeatureSelection.addActionListener(new RadioButtonSelectionListener());
    customFeatureSelection.addActionListener(new RadioButtonSelectionListener());
    // JComboBox fires an ActionEvent for every selection, including selections made in code, so
    // this listener relies on isUpdating to ignore the ones made by update.
    customFeatureCombobox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateViewModel();
      }
    });
  }

  /**
   * Wraps the text in html tags so JLabel renders it as HTML. For example "Shared" becomes
   * "<html>Shared</html>".
   */
  private String tagWithHtml(String value) {
    return new StringBuilder("<html>").append(value).append("</html>").toString();
  }

  @Override
  public JPanel getPanel() {
    return this;
  }

  @Override
  public void update(FeatureButtonGroup.ViewModel viewModel) {
    isUpdating = true;

    // A new FeatureComboBoxModel replaces the old one on every update. It is built from the
    // injected lookup services, the view model's feature reference and the literal true, passed
    // through as given.
    customFeatureCombobox.setModel(
      new FeatureComboBoxModel(
        installationLookup,
        programReferenceService,
        viewModel.featureReference,
        featuresLookup,
        true,
        programFeatureService));

    if (viewModel.useShared) {
      sharedFeatureSelection.setSelected(true);
    } else {
      customFeatureSelection.setSelected(true);
    }
    // The combobox is editable only when custom selection is the chosen mode.
    customFeatureCombobox.setEnabled(customFeatureSelection.isSelected());

    isUpdating = false;
  }

  @Override
  public void setService(FeatureButtonGroup service) {
    this.service = service;
  }

  public class RadioButtonSelectionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      // Follows the same rule as update: the combobox is enabled only while custom selection is
      // chosen, and the change is then reported.
      customFeatureCombobox.setEnabled(customFeatureSelection.isSelected());
      updateViewModel();
    }
  }

  private void updateViewModel() {
    if (!isUpdating) {
      // getSelectedItem returns Object, so every item in the model must be a
      // GeomFeatureReferenceBase for this cast to succeed. The item is sent even when the shared
      // button is chosen, and the boolean tells the service which mode applies.
      service.viewChanged(new FeatureButtonGroup.ViewModel(
        (GeomFeatureReferenceBase) customFeatureCombobox.getSelectedItem(),
        sharedFeatureSelection.isSelected()));
    }
  }
}
