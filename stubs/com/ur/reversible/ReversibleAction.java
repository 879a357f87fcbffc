// Stand-in for the host program's ReversibleAction.
package com.ur.reversible;

public class ReversibleAction {
}
