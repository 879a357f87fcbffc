// Stand-in for the host program's SwingUtil.
package com.ur.swing;

public class SwingUtil {
}
