// Stand-in for the host program's TimerCard.
package gui.commandpanels;

public class TimerCard {
}
