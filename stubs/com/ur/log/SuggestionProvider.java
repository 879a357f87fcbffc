// Stand-in for the host program's SuggestionProvider.
package com.ur.log;

import com.ur.log.logentry.robotmessage.RobotMessage;

/** Gives the details shown with a robot message of the type it is keyed by. */
public interface SuggestionProvider {

	String getSuggestion(RobotMessage message);
}
