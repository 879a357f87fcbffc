// Stand-in for the host program's PalletCard.
package gui.commandpanels.wizards;

public class PalletCard {
}
