// Stand-in for the host program's GeomFeatureReferenceBase.
package gui.program.services.geom;

import java.io.Serializable;

/** Names a feature (a coordinate frame) of the installation: Base, Tool or one the user defined. */
public class GeomFeatureReferenceBase implements Serializable {

	private final String name;

	public GeomFeatureReferenceBase(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof GeomFeatureReferenceBase && ((GeomFeatureReferenceBase) other).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
