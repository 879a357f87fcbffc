// Stand-in for the host program's LocalizationResource.
package com.ur.swing.i18n;

public interface LocalizationResource {
}
