// Stand-in for the host program's TextProvider.
package com.ur.swing;

public class TextProvider {
}
