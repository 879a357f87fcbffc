// Stand-in for the host program's JointPositionVector.
package com.ur.monitor.model;

public class JointPositionVector {
}
