// Stand-in for the host program's FeatureToggle.
package com.ur.lang.featuretoggle;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FeatureToggle {

	private static final Set<String> activeFeatures = ConcurrentHashMap.newKeySet();

	public static void activateFeature(String feature) {
		activeFeatures.add(feature);
	}
}
