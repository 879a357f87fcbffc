// Stand-in for the host program's LocaleProvider.
package com.ur.lang.resources;

public class LocaleProvider {
}
