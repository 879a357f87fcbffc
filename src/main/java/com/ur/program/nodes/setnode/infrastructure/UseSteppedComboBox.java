package com.ur.program.nodes.setnode.infrastructure;

import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;

import javax.inject.Inject;

/**
 * Tells whether pin combo boxes use the stepped popup: they do while the installation has the
 * Euromap 67 (Immi) interface enabled, since its signals make the pin lists long.
 */
public class UseSteppedComboBox {
	private final InstallationComponentLookup installationLookupService;


	@Inject
	public UseSteppedComboBox(InstallationComponentLookup installationLookupService) {
		this.installationLookupService = installationLookupService;
	}


	public boolean isSteppedComboBox() {
		return installationLookupService.getComponent(Immi.class).isEnabled();
	}
}
