// Stand-in for the host program's NamedEntity.
package com.ur.lang.naming;

/** Something in the program or installation that has a name. */
public interface NamedEntity {

	String getName();

	void setName(String name);
}
