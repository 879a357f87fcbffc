// Stand-in for the host program's DisplayMessageFactory.
package com.ur.swing;

public class DisplayMessageFactory {
}
