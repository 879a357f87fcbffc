// Stand-in for the host program's HTML.
package com.ur.util.swing;

public class HTML {
}
