// Stand-in for the host program's GeomFeatureReference.
package gui.program.services.geom;

public class GeomFeatureReference extends GeomFeatureReferenceBase {

	public GeomFeatureReference(String name) {
		super(name);
	}
}
