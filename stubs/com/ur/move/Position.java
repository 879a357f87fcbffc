// Stand-in for the host program's Position.
package com.ur.move;

public class Position {
}
