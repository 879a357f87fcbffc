// Stand-in for the host program's FlippablePanel.
package com.ur.swing.flippable;

public class FlippablePanel {
}
