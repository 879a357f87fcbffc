// Stand-in for the host program's LegacyURDialogCreator.
package gui.tools;

public class LegacyURDialogCreator {
}
