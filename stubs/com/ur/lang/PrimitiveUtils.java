// Stand-in for the host program's PrimitiveUtils.
package com.ur.lang;

public class PrimitiveUtils {
}
