// Stand-in for the host program's UnitsConverter.
package com.ur.swing.units;

/** Turns a value in SI units into the unit shown to the user and back, by a fixed factor. */
public class UnitsConverter {

	/** Shows values as they are. */
	public static final UnitsConverter NULL_CONVERTER = new UnitsConverter(1);

	private final double guiPerSi;

	public UnitsConverter(double guiPerSi) {
		this.guiPerSi = guiPerSi;
	}

	public double toGui(double si) {
		return si * guiPerSi;
	}

	public double fromGui(double gui) {
		return gui / guiPerSi;
	}
}
