// Stand-in for the host program's FontFactory.
package com.ur.swing;

public class FontFactory {
}
