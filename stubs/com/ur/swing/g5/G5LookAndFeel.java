// Stand-in for the host program's G5LookAndFeel.
package com.ur.swing.g5;

public class G5LookAndFeel {
}
