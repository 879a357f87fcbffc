// Stand-in for the host program's ForceCard.
package gui.commandpanels;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ConfirmationMessage;

import gui.program.services.ProgramReferenceService;
import gui.program.validation.ForceNodeValidationStrategyProvider;

import java.util.function.Consumer;

/** The card of a force node; it takes the robot's state while it is shown. */
public abstract class ForceCard extends CardPanel implements Consumer<RobotState> {

	/** Component name of the force type combo box. */
	public static final String FORCE_TYPE_SELECTION = "forceTypeSelection.ForceCard";

	protected final ViewContext viewContext;
	protected final InstallationComponentLookup installationLookup;
	protected final ProgramReferenceService programReferenceService;
	protected final ForceNodeValidationStrategyProvider validationStrategyProvider;
	protected final FeaturesLookup featuresLookup;
	protected final ControllerInterface controllerInterface;
	protected final ProgramFeatureService programFeatureService;

	protected ForceCard(ViewContext viewContext, InstallationComponentLookup installationLookup,
			ProgramReferenceService programReferenceService,
			ForceNodeValidationStrategyProvider validationStrategyProvider, FeaturesLookup featuresLookup,
			ControllerInterface controllerInterface, ProgramFeatureService programFeatureService) {
		this.viewContext = viewContext;
		this.installationLookup = installationLookup;
		this.programReferenceService = programReferenceService;
		this.validationStrategyProvider = validationStrategyProvider;
		this.featuresLookup = featuresLookup;
		this.controllerInterface = controllerInterface;
		this.programFeatureService = programFeatureService;
	}

	/** Asks whether to drop the advanced settings that a simple force cannot keep. */
	protected ConfirmationMessage confirmDeleteAdvancedSettingsOnForceCard(com.ur.i18n.TextResource text) {
		return new ConfirmationMessage(text.deleteAdvancedForceSettings(), text.deleteAdvancedForceSettingsExplanation(),
				text.Delete(), text.Cancel());
	}
}
