/*
 * Combo box model with exactly two entries, the localized low token at index 0 and the high token
 * at index 1.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.i18n.TextResource;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;

public class DigitalLowHiComboBoxModel extends DefaultComboBoxModel {
  @Inject
  public DigitalLowHiComboBoxModel(TextResource textResource) {
    addElement(textResource.tokenDigitalLo());
    addElement(textResource.tokenDigitalHi());
  }
}
