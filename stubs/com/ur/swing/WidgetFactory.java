// Stand-in for the host program's WidgetFactory.
package com.ur.swing;

public class WidgetFactory {
}
