// Stand-in for the host program's AccelerationFieldParser.
package gui.commandpanels;

public class AccelerationFieldParser {
}
