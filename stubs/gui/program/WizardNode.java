// Stand-in for the host program's WizardNode.
package gui.program;

public class WizardNode {
}
