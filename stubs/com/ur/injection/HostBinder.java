// Stand-in for the host program's own binder: binds the host's interfaces to their stand-ins.
package com.ur.injection;

public class HostBinder implements ServicesBinder {

	@Override
	public void bind(Binder binder) {
	}

	@Override
	public void load(Builder builder) {
	}
}
