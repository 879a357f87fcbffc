// Stand-in for the host program's Disjunction.
package com.ur.util;

public class Disjunction {
}
