// Stand-in for the host program's UndoRedoListener.
package com.ur.reversible;

public class UndoRedoListener {
}
