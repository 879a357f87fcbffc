// Stand-in for the host program's CollectionUtils.
package com.ur.util;

public class CollectionUtils {
}
