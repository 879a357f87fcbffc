// Stand-in for the host program's TooltipFactory.
package com.ur.swing;

public class TooltipFactory {
}
