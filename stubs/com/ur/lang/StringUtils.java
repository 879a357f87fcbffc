// Stand-in for the host program's StringUtils.
package com.ur.lang;

public class StringUtils {
}
