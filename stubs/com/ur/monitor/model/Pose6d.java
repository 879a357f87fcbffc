// Stand-in for the host program's Pose6d.
package com.ur.monitor.model;

public class Pose6d {
}
