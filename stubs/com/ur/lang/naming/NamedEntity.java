// Stand-in for the host program's NamedEntity.
package com.ur.lang.naming;

public class NamedEntity {
}
