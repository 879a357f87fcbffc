// Stand-in for the host program's Source.
package com.ur.monitor;

public @interface Source {
}
