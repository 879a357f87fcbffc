// Stand-in for the host program's HeaderExtension.
package com.ur.swing.extensible;

public class HeaderExtension {
}
