// Stand-in for the host program's PositionReference.
package com.ur.move;

public class PositionReference {
}
