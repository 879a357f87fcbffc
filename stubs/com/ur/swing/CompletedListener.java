// Stand-in for the host program's CompletedListener.
package com.ur.swing;

public class CompletedListener {
}
