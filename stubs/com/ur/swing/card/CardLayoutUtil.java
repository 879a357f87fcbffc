// Stand-in for the host program's CardLayoutUtil.
package com.ur.swing.card;

public class CardLayoutUtil {
}
