// Stand-in for the host program's FooterExtension.
package com.ur.swing.extensible;

public class FooterExtension {
}
