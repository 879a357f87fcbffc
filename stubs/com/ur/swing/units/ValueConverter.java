// Stand-in for the host program's ValueConverter.
package com.ur.swing.units;

import java.util.function.Function;

/** Turns the text of a field (the GUI side) into a value and a value into its text. */
public class ValueConverter<G, V> {

	private final Function<G, V> fromGui;
	private final Function<V, G> toGui;

	public ValueConverter(Function<G, V> fromGui, Function<V, G> toGui) {
		this.fromGui = fromGui;
		this.toGui = toGui;
	}

	public V fromGui(G gui) {
		return fromGui.apply(gui);
	}

	public G toGui(V value) {
		return toGui.apply(value);
	}

	/** A number in SI units, shown in the unit of the given units converter. */
	public static class DoubleConverter extends ValueConverter<String, Double> {

		public DoubleConverter(UnitsConverter units) {
			super(text -> units.fromGui(Units.parse(text)), value -> String.valueOf(units.toGui(value)));
		}
	}
}
