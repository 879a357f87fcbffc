// Stand-in for the host program's ServicesBinder: a module's bindings, then its startup work.
package com.ur.injection;

public interface ServicesBinder {

	void bind(Binder binder);

	void load(Builder builder);
}
