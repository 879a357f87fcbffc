// Stand-in for the host program's TextResource.
package com.ur.i18n;

public class TextResource {
}
