// Stand-in for the host program's NamedEntities: named entities gathered from their sources.
package com.ur.lang.naming;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NamedEntities {

	private final List<NamedEntity> entities;

	public NamedEntities(List<NamedEntity> entities) {
		this.entities = entities;
	}

	/** The entities of the given type sorted by name, the first of each name only. */
	public <T> List<T> sortAndSelectDistinctByNameAndType(Class<T> type) {
		Map<String, T> byName = new LinkedHashMap<>();
		for (NamedEntity each : entities) {
			if (type.isInstance(each)) {
				byName.putIfAbsent(each.getName(), type.cast(each));
			}
		}
		List<T> result = new ArrayList<>(byName.values());
		result.sort(Comparator.comparing(each -> ((NamedEntity) each).getName()));
		return result;
	}
}
