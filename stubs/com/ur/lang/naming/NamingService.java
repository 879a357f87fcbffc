// Stand-in for the host program's NamingService.
package com.ur.lang.naming;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Names of the program and installation. Entities are read from their sources on each call, so
 * what it answers always follows the program as it is now.
 */
@Singleton
public class NamingService {

	private final Set<NamedEntitySource> sources;
	private final NamingStrategyProvider strategies;

	@Inject
	public NamingService(Set<NamedEntitySource> sources, NamingStrategyProvider strategies) {
		this.sources = sources;
		this.strategies = strategies;
	}

	public NamedEntities getAllEntities() {
		return new NamedEntities(entities());
	}

	public List<NamedEntity> getEntitiesWithName(String name) {
		List<NamedEntity> result = new ArrayList<>();
		for (NamedEntity each : entities()) {
			if (name.equals(each.getName())) {
				result.add(each);
			}
		}
		return result;
	}

	/**
	 * Script names share one name space, so a name is used when any entity has it or takes it up
	 * through its naming strategy, whatever the type asked for.
	 */
	public boolean isNameUsed(Class<?> type, String name) {
		for (NamedEntity each : entities()) {
			if (name.equals(each.getName())) {
				return true;
			}
			NamingStrategy strategy = strategies.getStrategy(each.getClass());
			if (strategy != null && strategy.getAdditionalReservedNames(each.getName()).contains(name)) {
				return true;
			}
		}
		return false;
	}

	/** The name if it is free, otherwise the name with the lowest free "_N" suffix. */
	public String makeUniqueName(Class<?> type, String name) {
		String candidate = name;
		for (int i = 1; isNameUsed(type, candidate); i++) {
			candidate = name + "_" + i;
		}
		return candidate;
	}

	/**
	 * Told before an entity's name changes. Entities are not indexed by name here (they are read
	 * from their sources on each call), so there is nothing to move.
	 */
	public void updateName(NamedEntity entity, String oldName, String newName) {
	}

	private List<NamedEntity> entities() {
		List<NamedEntity> result = new ArrayList<>();
		for (NamedEntitySource each : sources) {
			result.addAll(each.getNamedEntities());
		}
		return result;
	}
}
