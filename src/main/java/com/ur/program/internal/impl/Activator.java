/*
 * On bundle start, switches on one feature toggle and then publishes two ServicesBinder
 * implementations as OSGi services; stop does no cleanup itself, since the framework unregisters a
 * bundle's services when it stops.
 */
package com.ur.program.internal.impl;

import com.ur.injection.ServicesBinder;
import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.program.edit.infrastructure.EditServiceBinder;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	@Override
	public void start(BundleContext context) {
		FeatureToggle.activateFeature("AbstractProgramNode-moved");
		context.registerService(ServicesBinder.class, new ServiceBinderImpl(), null);
		context.registerService(ServicesBinder.class, new EditServiceBinder(), null);
	}

	@Override
	public void stop(BundleContext context) {
	}

}
