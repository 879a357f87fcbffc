// Stand-in for the host program's NamedEntitySource.
package com.ur.lang.naming;

public class NamedEntitySource {
}
