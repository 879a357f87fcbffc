// Stand-in for the host program's SetCard.
package gui.commandpanels;

import com.ur.polyscope.application.ViewComponent;

import gui.program.setnode.SetNode;

/** The set node's card; it shows its node again after each change of it. */
public abstract class SetCard extends NodeFollowingCard {

	/** True while the card loads a node; changes of the node do not show it again then. */
	protected boolean enteringCard;
	/** True while the card shows a node. */
	protected boolean updated;

	@Override
	public void enter(Object node) {
		updated = true;
		super.enter(node);
	}

	@Override
	public Object exit() {
		updated = false;
		return super.exit();
	}

	@Override
	protected void nodeChanged() {
		if (!enteringCard) {
			showAgainLater();
		}
	}

	/** Writes each payload and TCP choice to the node shown. */
	protected void bindComponents(ViewComponent payloadComponent, ViewComponent tcpComponent) {
		payloadComponent.setModifyListener(payload -> ((SetNode) getNode()).setPayloadWithCog(payload));
		tcpComponent.setModifyListener(tcp -> ((SetNode) getNode()).setTcpReference(tcp));
	}
}
