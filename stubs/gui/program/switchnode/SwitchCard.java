// Stand-in for the host program's SwitchCard.
package gui.program.switchnode;

public class SwitchCard {
}
