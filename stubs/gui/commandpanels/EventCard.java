// Stand-in for the host program's EventCard.
package gui.commandpanels;

public class EventCard {
}
