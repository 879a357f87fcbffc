// Stand-in for the host program's ViewContext.
package com.ur.swing;

public class ViewContext {
}
