// Stand-in for the host program's LogTime.
package com.ur.util.logging;

public class LogTime {
}
