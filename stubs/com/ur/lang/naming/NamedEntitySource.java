// Stand-in for the host program's NamedEntitySource.
package com.ur.lang.naming;

import java.util.List;

/** Lists named entities of one part of the system, such as the program. */
public interface NamedEntitySource {

	List<NamedEntity> getNamedEntities();
}
