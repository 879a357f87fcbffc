// Stand-in for the host program's URSliderUI.
package com.ur.swing.g5;

public class URSliderUI {
}
