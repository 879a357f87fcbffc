// Stand-in for the host program's Toggleable.
package com.ur.swing;

public interface Toggleable {
}
