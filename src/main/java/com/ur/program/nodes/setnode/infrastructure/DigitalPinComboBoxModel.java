package com.ur.program.nodes.setnode.infrastructure;

import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;

import gui.swing.renderers.PinComboBoxModel;

import javax.inject.Inject;

/**
 * Digital outputs to pick from. Index 0 is a text placeholder, not a Pin, meaning "no output".
 */
public class DigitalPinComboBoxModel extends PinComboBoxModel {
	private final IOService ioService;
	private final TextResource textResource;


	@Inject
	public DigitalPinComboBoxModel(IOService ioService, ViewContext viewContext) {
		this.ioService = ioService;
		this.textResource = viewContext.getTextResource(TextResource.class);
	}


	/**
	 * Refills the list with the outputs available now and selects the referenced one, or the
	 * placeholder when the reference is null.
	 */
	public void initializeAndSelect(PinReference pinReference) {
		removeAllElements();
		addElement(textResource.tokenDigitalOutputAbbrev());
		// Unassigned digital outputs, plus unassigned boolean registers that carry a user-defined
		// name.
		Disjunction<Pin<?>> disjunction = new Disjunction<>();
		disjunction.addFilter(new IOService.UnassignedOfType(IOServiceType.DIGITAL));
		disjunction.addFilter(new Conjunction<Pin<?>>(new IOService.UnassignedOfType(IOServiceType.BOOLEAN), new Predicate.ByType<>(Register.class), new IOService.WithUserDefinedName()));
		addAllElements(CollectionUtils.filter(ioService.getAllOutputs(), disjunction));

		if (pinReference == null) {
			setSelectedItem(getElementAt(0));
		}
		else {
			selectPinReference(pinReference);
		}
	}
}
