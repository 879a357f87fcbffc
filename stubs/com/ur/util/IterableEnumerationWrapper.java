// Stand-in for the host program's IterableEnumerationWrapper.
package com.ur.util;

public class IterableEnumerationWrapper {
}
