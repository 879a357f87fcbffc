// Stand-in for the host program's NamingStrategy.
package com.ur.lang.naming;

public class NamingStrategy {
}
