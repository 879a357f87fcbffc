// Stand-in for the host program's EnumButtonGroup.
package com.ur.swing;

public class EnumButtonGroup {
}
