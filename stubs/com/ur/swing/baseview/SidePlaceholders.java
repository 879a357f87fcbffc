// Stand-in for the host program's SidePlaceholders.
package com.ur.swing.baseview;

public interface SidePlaceholders {
}
