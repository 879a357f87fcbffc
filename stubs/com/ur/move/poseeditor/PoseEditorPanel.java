// Stand-in for the host program's PoseEditorPanel.
package com.ur.move.poseeditor;

public class PoseEditorPanel {
}
