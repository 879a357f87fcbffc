package com.ur.program;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.monitor.ProgramState;

import javax.inject.Inject;

/**
 * Takes the controller's KEY messages. Those that report the program starting, pausing or stopping
 * set the program state; other keys do not concern the program.
 */
public class ProgramMessageConsumer implements RobotMessageConsumer {

	private final ProgramStateHolder programStateHolder;

	@Inject
	public ProgramMessageConsumer(ProgramStateHolder programStateHolder) {
		this.programStateHolder = programStateHolder;
	}

	@Override
	public void consume(RobotMessage message) {
		switch (String.valueOf(message.text)) {
		case "PROGRAM_STARTED":
			programStateHolder.setProgramState(ProgramState.PLAYING);
			break;
		case "PROGRAM_PAUSED":
			programStateHolder.setProgramState(ProgramState.PAUSED);
			break;
		case "PROGRAM_STOPPED":
			programStateHolder.setProgramState(ProgramState.STOPPED);
			break;
		default:
			break;
		}
	}
}
