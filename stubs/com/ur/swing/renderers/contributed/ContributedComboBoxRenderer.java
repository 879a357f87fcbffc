// Stand-in for the host program's ContributedComboBoxRenderer.
package com.ur.swing.renderers.contributed;

public class ContributedComboBoxRenderer {
}
