// Stand-in for the host program's Conjunction.
package com.ur.util;

public class Conjunction {
}
