// Stand-in for the host program's CaseCard.
package gui.program.switchnode;

public class CaseCard {
}
