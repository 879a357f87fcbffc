// Stand-in for the host program's Masterboard.
package com.ur.monitor.model;

public class Masterboard {
}
