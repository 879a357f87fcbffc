// Stand-in for the host program's UntilCard.
package gui.program.until;

public class UntilCard {
}
