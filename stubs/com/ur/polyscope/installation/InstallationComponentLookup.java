// Stand-in for the host program's InstallationComponentLookup.
package com.ur.polyscope.installation;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

/** The installation's components, one of each type. */
@Singleton
public class InstallationComponentLookup {

	private final Map<Class<?>, Object> components = new HashMap<>();

	/** A component not asked for before starts with its defaults. */
	public synchronized <T> T getComponent(Class<T> type) {
		return type.cast(components.computeIfAbsent(type, InstallationComponentLookup::create));
	}

	private static Object create(Class<?> type) {
		try {
			return type.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No installation component " + type.getName(), e);
		}
	}
}
