// Stand-in for the host program's ToggleDelegate.
package com.ur.swing;

public class ToggleDelegate {
}
