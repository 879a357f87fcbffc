// Stand-in for the host program's JointPaintStrategy.
package com.ur.move;

public class JointPaintStrategy {
}
