// Stand-in for the host program's Vector3.
package com.ur.monitor.model;

public class Vector3 {

	public enum Axis {
		X, Y, Z
	}
}
