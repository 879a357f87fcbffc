// Stand-in for the host program's FeaturesLookup.
package com.ur.polyscope.visualizer.geomfeature;

import gui.program.services.geom.GeomFeatureReference;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/** The features of the installation, Base and Tool to begin with. */
@Singleton
public class FeaturesLookup {

	public static final GeomFeatureReference BASE = new GeomFeatureReference("Base");
	public static final GeomFeatureReference TOOL = new GeomFeatureReference("Tool");

	private final List<GeomFeatureReference> features = new ArrayList<>(List.of(BASE, TOOL));

	public List<GeomFeatureReference> getFeatures() {
		return features;
	}
}
