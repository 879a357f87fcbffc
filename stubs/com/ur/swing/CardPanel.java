// Stand-in for the host program's CardPanel.
package com.ur.swing;

public class CardPanel {
}
