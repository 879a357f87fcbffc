// Stand-in for the host program's Binder: hands each binding on to Guice.
package com.ur.injection;

import com.google.inject.Module;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;

public class Binder {

	private final com.google.inject.Binder binder;

	public Binder(com.google.inject.Binder binder) {
		this.binder = binder;
	}

	/** One Guice module for a ServicesBinder's bindings. */
	public static Module module(ServicesBinder servicesBinder) {
		return binder -> servicesBinder.bind(new Binder(binder));
	}

	public <T> void bindClass(Class<T> type, Class<? extends T> implementation) {
		binder.bind(type).to(implementation);
	}

	public <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> implementation) {
		Multibinder.newSetBinder(binder, extensionPoint).addBinding().to(implementation);
	}

	@SuppressWarnings("unchecked")
	public <K, T> void bindKeyToExtensionPoint(K key, Class<T> extensionPoint, Class<? extends T> implementation) {
		Class<K> keyType = (Class<K>) (key instanceof Enum ? ((Enum<?>) key).getDeclaringClass() : key.getClass());
		MapBinder.newMapBinder(binder, keyType, extensionPoint).addBinding(key).to(implementation);
	}

	/** Binds the type under @Named(name); HostBinder uses it for the host's named views. */
	public <T> void bindNamed(Class<T> type, String name, Class<? extends T> implementation) {
		binder.bind(type).annotatedWith(com.google.inject.name.Names.named(name)).to(implementation);
	}

	public void requestStaticBinding(Class<?> type) {
		binder.requestStaticInjection(type);
	}
}
