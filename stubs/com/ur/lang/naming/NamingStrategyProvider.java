// Stand-in for the host program's NamingStrategyProvider.
package com.ur.lang.naming;

public class NamingStrategyProvider {
}
