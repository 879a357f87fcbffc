// Stand-in for the host program's MoveTabPointStrategy.
package com.ur.move;

public interface MoveTabPointStrategy {
}
