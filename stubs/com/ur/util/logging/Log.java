// Stand-in for the host program's Log.
package com.ur.util.logging;

public class Log {
}
