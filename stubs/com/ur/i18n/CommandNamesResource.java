// Stand-in for the host program's CommandNamesResource.
package com.ur.i18n;

public class CommandNamesResource {
}
