// Stand-in for the host program's NamingStrategy.
package com.ur.lang.naming;

import java.util.Collections;
import java.util.List;

/** How entities of one type are named. */
public abstract class NamingStrategy {

	private final Class<?> type;

	protected NamingStrategy(Class<?> type) {
		this.type = type;
	}

	/** The type of entity this strategy names (its subtypes too). */
	public Class<?> getType() {
		return type;
	}

	public abstract void setName(NamedEntity namedEntity, String nameCandidate);

	/** Names that an entity of this name takes up besides its own. */
	public List<String> getAdditionalReservedNames(String name) {
		return Collections.emptyList();
	}

	/** A name the script accepts: letters, digits and '_', not starting with a digit. */
	protected String convertToValidName(String nameCandidate) {
		String valid = nameCandidate.trim().replaceAll("[^A-Za-z0-9_]", "_");
		return !valid.isEmpty() && Character.isDigit(valid.charAt(0)) ? "_" + valid : valid;
	}
}
