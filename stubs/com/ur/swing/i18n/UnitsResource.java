// Stand-in for the host program's UnitsResource.
package com.ur.swing.i18n;

public class UnitsResource {
}
