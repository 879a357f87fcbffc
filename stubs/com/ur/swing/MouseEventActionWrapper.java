// Stand-in for the host program's MouseEventActionWrapper.
package com.ur.swing;

public class MouseEventActionWrapper {
}
