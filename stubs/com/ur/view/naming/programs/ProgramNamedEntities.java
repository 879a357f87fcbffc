// Stand-in for the host program's ProgramNamedEntities.
package com.ur.view.naming.programs;

import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntitySource;

import gui.installation.services.ProgramLookupService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.swing.tree.TreeNode;

/** The named nodes of the loaded program, in tree order. */
public class ProgramNamedEntities implements NamedEntitySource {

	private final ProgramLookupService programLookupService;

	@Inject
	public ProgramNamedEntities(ProgramLookupService programLookupService) {
		this.programLookupService = programLookupService;
	}

	@Override
	public List<NamedEntity> getNamedEntities() {
		List<NamedEntity> result = new ArrayList<>();
		for (TreeNode each : Collections.list(programLookupService.getProgramRootNode().preorderEnumeration())) {
			if (each instanceof NamedEntity) {
				result.add((NamedEntity) each);
			}
		}
		return result;
	}
}
