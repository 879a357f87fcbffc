// Stand-in for the host program's Reversible.
package com.ur.reversible;

public class Reversible {
}
