// Stand-in for the host program's FeatureComboBoxModel.
package gui.swing.renderers;

import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;

import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReference;
import gui.program.services.geom.GeomFeatureReferenceBase;

import javax.swing.DefaultComboBoxModel;

/**
 * The installation's features with the given one selected; a selected feature that the
 * installation no longer has is listed too. Every feature here is a frame, so framesOnly leaves
 * the list as it is.
 */
public class FeatureComboBoxModel extends DefaultComboBoxModel<GeomFeatureReferenceBase> {

	public FeatureComboBoxModel(InstallationComponentLookup installationLookup,
			ProgramReferenceService programReferenceService, GeomFeatureReferenceBase selectedFeature,
			FeaturesLookup featuresLookup, boolean framesOnly, ProgramFeatureService programFeatureService) {
		for (GeomFeatureReference feature : featuresLookup.getFeatures()) {
			addElement(feature);
		}
		if (selectedFeature != null && getIndexOf(selectedFeature) < 0) {
			addElement(selectedFeature);
		}
		setSelectedItem(selectedFeature);
	}
}
