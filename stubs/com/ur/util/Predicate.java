// Stand-in for the host program's Predicate.
package com.ur.util;

public class Predicate {
}
