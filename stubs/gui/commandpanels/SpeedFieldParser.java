// Stand-in for the host program's SpeedFieldParser.
package gui.commandpanels;

public class SpeedFieldParser {
}
