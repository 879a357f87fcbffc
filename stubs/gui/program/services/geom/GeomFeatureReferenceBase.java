// Stand-in for the host program's GeomFeatureReferenceBase.
package gui.program.services.geom;

public class GeomFeatureReferenceBase {
}
