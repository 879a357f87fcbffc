// Stand-in for the host program's NamingStrategyProvider.
package com.ur.lang.naming;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/** The naming strategies that modules add; a rename of an entity goes through its type's strategy. */
@Singleton
public class NamingStrategyProvider {

	private final List<NamingStrategy> strategies = new CopyOnWriteArrayList<>();
	/** True while a strategy names an entity: names it sets are stored as they are. */
	private boolean naming;

	public void add(NamingStrategy strategy) {
		strategies.add(strategy);
	}

	/** The strategy for the given type of entity, or null. */
	public NamingStrategy getStrategy(Class<?> entityType) {
		for (NamingStrategy each : strategies) {
			if (each.getType().isAssignableFrom(entityType)) {
				return each;
			}
		}
		return null;
	}

	/**
	 * Names the entity through its strategy. False when there is none, or when a strategy is at
	 * work already: the entity then stores the name itself.
	 */
	public synchronized boolean setName(NamedEntity entity, String name) {
		NamingStrategy strategy = naming ? null : getStrategy(entity.getClass());
		if (strategy == null) {
			return false;
		}
		naming = true;
		try {
			strategy.setName(entity, name);
		} finally {
			naming = false;
		}
		return true;
	}
}
