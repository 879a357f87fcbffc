// Stand-in for the host program's UnitsValueConverterFactory.
package com.ur.polyscope.valueobjects.converters;

public class UnitsValueConverterFactory {
}
