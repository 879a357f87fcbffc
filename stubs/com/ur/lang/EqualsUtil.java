// Stand-in for the host program's EqualsUtil.
package com.ur.lang;

public class EqualsUtil {
}
