// Stand-in for the host program's UnitsValueConverterFactory.
package com.ur.polyscope.valueobjects.converters;

import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Percentage;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.valueobjects.Time;
import com.ur.swing.units.Units;
import com.ur.swing.units.UnitsConverter;
import com.ur.swing.units.ValueConverter;

/** Converters between the text of a number field and the value objects, in the units shown. */
public class UnitsValueConverterFactory {

	private static final double PERCENT = 100;

	/** Text in percent, value as a fraction. */
	public static ValueConverter<String, Percentage> getPercentageConverter() {
		return new ValueConverter<>(text -> Percentage.from(number(text) / PERCENT),
				value -> String.valueOf(value.getValue() * PERCENT));
	}

	/** Text in seconds; time has only the one unit, so it is the same whether SI is forced or not. */
	public static ValueConverter<String, Time> getTimeConverter(boolean forceSiUnits) {
		return new ValueConverter<>(text -> Time.fromSeconds(number(text)), value -> String.valueOf(value.getSeconds()));
	}

	/** Text in the length unit per second. */
	public static ValueConverter<String, Speed> getSpeedConverter() {
		UnitsConverter length = Units.getMetersConverter();
		return new ValueConverter<>(text -> Speed.fromMetersPerSecond(length.fromGui(number(text))),
				value -> String.valueOf(length.toGui(value.getMetersPerSecond())));
	}

	/** Text in the length unit per second squared. */
	public static ValueConverter<String, Acceleration> getAccelerationConverter() {
		UnitsConverter length = Units.getMetersConverter();
		return new ValueConverter<>(text -> Acceleration.fromMetersPerSecondSquared(length.fromGui(number(text))),
				value -> String.valueOf(length.toGui(value.getMetersPerSecondSquared())));
	}

	private static double number(String text) {
		return new ValueConverter.DoubleConverter(UnitsConverter.NULL_CONVERTER).fromGui(text);
	}
}
