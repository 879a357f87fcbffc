// Stand-in for the host program's TextResource.
package com.ur.i18n;

import com.google.inject.ProvidedBy;
import com.ur.swing.ViewContext;

import javax.inject.Inject;
import javax.inject.Provider;

/** The host's texts; an injected one comes from ViewContext.getTextResource. */
@ProvidedBy(TextResource.FromViewContext.class)
public interface TextResource {

	String saveProgramAs();

	String saveProgramFailed();

	String saveChangesToProgram();

	String loadProgram();

	String loadProgramFailed();

	String tabCommand();

	String tabGraphics();

	String tabVariables();

	String playFromBeginning();

	String playFromSelection();

	String playFromSelectionNotPossible();

	String linePositionTitle(int line, String text);

	String urcapName();

	String urcapVersion();

	String Developer();

	String urcapContactinfo();

	String scriptCode();

	String errorPosition();

	String linePosition(String line);

	String positionInScript(String line, String column);

	String goToProblem();

	String RuntimeException();

	String Cancel();

	String Message();

	String Position();

	String undefinedWaypoint();

	String unreachableWaypoint();

	String Delete();

	String deleteAdvancedForceSettings();

	String deleteAdvancedForceSettingsExplanation();

	String waitXxx();

	String waitForDigitalInput();

	String waitForAnalogInput();

	String commandWait();

	String tokenDigitalInputAbbrev();

	String tokenAnalogInputAbbrev();

	String tokenDigitalLo();

	String tokenDigitalHi();

	String Set();

	String setDigitalOutput();

	String setAnalogOutput();

	String tokenOutputAbbrev();

	String tokenAnalogOutputAbbrev();

	String timerDescription();

	String StartTimer();

	String StopTimer();

	String ResetTimer();

	String New();

	String Open();

	String Save();

	String circleMoveFixedDescription();

	String circleMoveSelectOrientation();

	String circleMoveFixed();

	String circleMoveUnconstrained();

	String protectiveStop();

	class FromViewContext implements Provider<TextResource> {

		private final ViewContext viewContext;

		@Inject
		public FromViewContext(ViewContext viewContext) {
			this.viewContext = viewContext;
		}

		@Override
		public TextResource get() {
			return viewContext.getTextResource(TextResource.class);
		}
	}
}
