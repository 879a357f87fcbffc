// Stand-in for the host program's ControllerTeachButton.
package com.ur.move.internal;

public class ControllerTeachButton {
}
