// Stand-in for the host program's Skin.
package com.ur.swing;

public class Skin {
}
