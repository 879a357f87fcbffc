// Stand-in for the host program's UntilCardImpl.
package gui.program.until;

public class UntilCardImpl extends UntilCard {
}
