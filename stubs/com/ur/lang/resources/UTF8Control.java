// Stand-in for the host program's UTF8Control.
package com.ur.lang.resources;

public class UTF8Control {
}
