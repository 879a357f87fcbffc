// Stand-in for the host program's GeomFeatureVariable.
package gui.program.services;

public class GeomFeatureVariable {
}
