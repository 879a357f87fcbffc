// Stand-in for the host program's Optional.
package com.ur.util;

public class Optional {
}
