// Stand-in for the host program's FeatureIconAndLabelProvider.
package gui.polyscope.setup.safety;

import com.ur.swing.LabelProvider;

import gui.program.services.geom.GeomFeatureReferenceBase;

/** Labels a feature with its name. */
public class FeatureIconAndLabelProvider implements LabelProvider<GeomFeatureReferenceBase> {

	@Override
	public String getText(GeomFeatureReferenceBase feature) {
		return feature.getName();
	}
}
