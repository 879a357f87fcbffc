// Stand-in for the host program's FolderCard.
package gui.commandpanels;

public class FolderCard {
}
