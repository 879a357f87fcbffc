// Stand-in for the host program's LeftOfExtension.
package com.ur.swing.extensible;

public class LeftOfExtension {
}
