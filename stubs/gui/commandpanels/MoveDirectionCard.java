// Stand-in for the host program's MoveDirectionCard.
package gui.commandpanels;

/** The direction node's card; it shows its node again after each change of it. */
public abstract class MoveDirectionCard extends NodeFollowingCard {
}
