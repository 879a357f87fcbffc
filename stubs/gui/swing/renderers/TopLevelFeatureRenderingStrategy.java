// Stand-in for the host program's TopLevelFeatureRenderingStrategy.
package gui.swing.renderers;

import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.swing.ComboBoxRenderer;

import gui.program.services.geom.GeomFeatureReferenceBase;

/** Shows a feature by its name. */
public class TopLevelFeatureRenderingStrategy implements ComboBoxRenderer.RenderingStrategy<GeomFeatureReferenceBase> {

	public TopLevelFeatureRenderingStrategy(FeaturesLookup featuresLookup) {
	}

	@Override
	public String getText(GeomFeatureReferenceBase feature) {
		return feature.getName();
	}
}
