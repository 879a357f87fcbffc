// Stand-in for the host program's MotionTypeLabelProvider.
package gui.commandpanels;

public class MotionTypeLabelProvider {
}
