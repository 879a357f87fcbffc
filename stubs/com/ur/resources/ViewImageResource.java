// Stand-in for the host program's ViewImageResource.
package com.ur.resources;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ViewImageResource {

	private static final Map<String, Icon> ICONS = new HashMap<>();

	/** One blank icon per name, described by that name; the same instance on every call. */
	private static synchronized Icon icon(String name) {
		return ICONS.computeIfAbsent(name, n -> new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), n));
	}

	public static Icon rename() {
		return icon("rename");
	}

	public static Icon formInformation() {
		return icon("formInformation");
	}

	public static Icon programAssignment() {
		return icon("programAssignment");
	}

	public static Icon programAssignmentUndefined() {
		return icon("programAssignmentUndefined");
	}

	public static Icon programCall() {
		return icon("programCall");
	}

	public static Icon programCallUndefined() {
		return icon("programCallUndefined");
	}

	public static Icon programCase() {
		return icon("programCase");
	}

	public static Icon programCaseUndefined() {
		return icon("programCaseUndefined");
	}

	public static Icon programComment() {
		return icon("programComment");
	}

	public static Icon programCommentUndefined() {
		return icon("programCommentUndefined");
	}

	public static Icon programDirection() {
		return icon("programDirection");
	}

	public static Icon programDirectionUndefined() {
		return icon("programDirectionUndefined");
	}

	public static Icon programEvent() {
		return icon("programEvent");
	}

	public static Icon programEventUndefined() {
		return icon("programEventUndefined");
	}

	public static Icon programFolder() {
		return icon("programFolder");
	}

	public static Icon programFolderUndefined() {
		return icon("programFolderUndefined");
	}

	public static Icon programForce() {
		return icon("programForce");
	}

	public static Icon programForceUndefined() {
		return icon("programForceUndefined");
	}

	public static Icon programHalt() {
		return icon("programHalt");
	}

	public static Icon programHaltUndefined() {
		return icon("programHaltUndefined");
	}

	public static Icon programIf() {
		return icon("programIf");
	}

	public static Icon programIfUndefined() {
		return icon("programIfUndefined");
	}

	public static Icon programLoop() {
		return icon("programLoop");
	}

	public static Icon programLoopUndefined() {
		return icon("programLoopUndefined");
	}

	public static Icon programMain() {
		return icon("programMain");
	}

	public static Icon programMainUndefined() {
		return icon("programMainUndefined");
	}

	public static Icon programMove() {
		return icon("programMove");
	}

	public static Icon programMoveUndefined() {
		return icon("programMoveUndefined");
	}

	public static Icon programPallet() {
		return icon("programPallet");
	}

	public static Icon programPalletUndefined() {
		return icon("programPalletUndefined");
	}

	public static Icon programPattern() {
		return icon("programPattern");
	}

	public static Icon programPatternUndefined() {
		return icon("programPatternUndefined");
	}

	public static Icon programPlaceholder() {
		return icon("programPlaceholder");
	}

	public static Icon programPlaceholderUndefined() {
		return icon("programPlaceholderUndefined");
	}

	public static Icon programPopup() {
		return icon("programPopup");
	}

	public static Icon programPopupUndefined() {
		return icon("programPopupUndefined");
	}

	public static Icon programRobot() {
		return icon("programRobot");
	}

	public static Icon programRobotUndefined() {
		return icon("programRobotUndefined");
	}

	public static Icon programSafeHome() {
		return icon("programSafeHome");
	}

	public static Icon programSafeHomeUndefined() {
		return icon("programSafeHomeUndefined");
	}

	public static Icon programScript() {
		return icon("programScript");
	}

	public static Icon programScriptUndefined() {
		return icon("programScriptUndefined");
	}

	public static Icon programSet() {
		return icon("programSet");
	}

	public static Icon programSetUndefined() {
		return icon("programSetUndefined");
	}

	public static Icon programStack() {
		return icon("programStack");
	}

	public static Icon programStackUndefined() {
		return icon("programStackUndefined");
	}

	public static Icon programSubProgram() {
		return icon("programSubProgram");
	}

	public static Icon programSubProgramUndefined() {
		return icon("programSubProgramUndefined");
	}

	public static Icon programSuppressed() {
		return icon("programSuppressed");
	}

	public static Icon programSuppressedUndefined() {
		return icon("programSuppressedUndefined");
	}

	public static Icon programSwitch() {
		return icon("programSwitch");
	}

	public static Icon programSwitchUndefined() {
		return icon("programSwitchUndefined");
	}

	public static Icon programThread() {
		return icon("programThread");
	}

	public static Icon programThreadUndefined() {
		return icon("programThreadUndefined");
	}

	public static Icon programTimer() {
		return icon("programTimer");
	}

	public static Icon programTimerUndefined() {
		return icon("programTimerUndefined");
	}

	public static Icon programUrcap() {
		return icon("programUrcap");
	}

	public static Icon programUrcapUndefined() {
		return icon("programUrcapUndefined");
	}

	public static Icon programVariablesSetup() {
		return icon("programVariablesSetup");
	}

	public static Icon programVariablesSetupUndefined() {
		return icon("programVariablesSetupUndefined");
	}

	public static Icon programWait() {
		return icon("programWait");
	}

	public static Icon programWaitUndefined() {
		return icon("programWaitUndefined");
	}

	public static Icon programWaypoint() {
		return icon("programWaypoint");
	}

	public static Icon programWaypointUndefined() {
		return icon("programWaypointUndefined");
	}

	public static Icon gtkAdd() {
		return icon("gtkAdd");
	}

	public static Icon formWarning() {
		return icon("formWarning");
	}

	public static Icon playDark() {
		return icon("playDark");
	}

	public static Icon suppress() {
		return icon("suppress");
	}

	/** The URL of the icon's blank image, written to a temporary file, for an HTML image. */
	public static String asResource(Icon icon) {
		try {
			File file = File.createTempFile(((ImageIcon) icon).getDescription(), ".png");
			file.deleteOnExit();
			ImageIO.write((BufferedImage) ((ImageIcon) icon).getImage(), "png", file);
			return file.toURI().toString();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
