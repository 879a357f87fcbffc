/*
 * Supplies the program panel with its tabs: the Command, Graphics and Variables panels paired with
 * their localized titles. They are stored in a LinkedHashMap whose insertion order is the tab
 * order. The map is created on the first getOrderedMap call, and later calls return the same map.
 */
package com.ur.program.edit.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.view.variables.VariableValuesTab;

import gui.polyscope.program.GraphicsTab;
import gui.polyscope.program.ProgramPanel;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramPanelContributionImpl implements ProgramPanel.ProgramPanelContribution {

  private Builder builder;
  private ViewContext viewContext;

  /**
   * The map is null until the first getOrderedMap call. Its keys are panel instances and its
   * values are tab titles.
   */
  private Map<CardPanel, String> orderedMap;

  @Inject
  public ProgramPanelContributionImpl(Builder builder, ViewContext viewContext) {
    this.builder = builder;
    this.viewContext = viewContext;
  }

  private void lazyCreateOrderedMap() {
    if (orderedMap == null) {
      orderedMap = new LinkedHashMap<CardPanel, String>();
      // The titles are read once, when the map is built, so a later change of language does not
      // update them here.
      TextResource textResource = viewContext.getTextResource(TextResource.class);
      orderedMap.put(builder.get(CommandTab.class), textResource.tabCommand());
      orderedMap.put(builder.get(GraphicsTab.class), textResource.tabGraphics());
      orderedMap.put(builder.get(VariableValuesTab.class), textResource.tabVariables());
    }
  }

  @Override
  public Map<CardPanel, String> getOrderedMap() {
    lazyCreateOrderedMap();
    // The stored map itself is returned, so any change a caller makes is seen by every later
    // caller.
    return orderedMap;
  }
}
