/*
 * Supplies localized text for program nodes, such as labels, descriptions, validation messages and
 * placeholder templates, by looking up keys in a ResourceBundle chosen for a locale. Construction
 * loads two bundles from one base name: one for Locale.ROOT and one for the requested locale.
 * Every text accessor, as well as contains and getKeys, reads only the locale bundle. Each text
 * accessor calls getString with a fixed key and, on any exception, returns that key wrapped in
 * exclamation marks, so missing text shows up on screen instead of failing the caller.
 * Parameterized accessors fetch a template and fill in {name} or {name:type} tokens with regex
 * replaceAll, and getDefaultLocale builds a second instance backed only by the root bundle.
 */
package com.ur.program.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.program.internal.TextResource;
import com.ur.util.IterableEnumerationWrapper;

import gui.program.position.ParametersType;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

/**
 * Implements all the methods in the TextResource interface
 * and reads the text from a property file.
 */
public class TextResourceImpl implements TextResource {

	/**
	 * Only the text after the last "resources/" in this constant is used, through fileName. The
	 * leading directories never reach ResourceBundle.
	 */
	private static final String FILE_PATH = "/home/builder/workspace/mod_polyscope/v10.25_toll-gate_mod_polyscope/com.ur.polyscope.program/src/main/resources/i18n/internal-program_translation";

	/**
	 * Cuts the constant just after the last occurrence of "resources/", so a value ending in
	 * ".../resources/a/b" yields "a/b", the base name handed to getBundle. If "resources/" were
	 * absent, lastIndexOf would return -1 and the substring would start at index -1 + 10 = 9,
	 * dropping the first nine characters.
	 */
	private final String fileName = FILE_PATH.substring(FILE_PATH.lastIndexOf("resources/") +
		"resources/".length());

	/**
	 * Bundle for the requested locale. Every text accessor, contains and getKeys read this field
	 * and no other.
	 */
	private ResourceBundle resource;
	/**
	 * Root-locale bundle. Only getDefaultLocale reads it; no lookup in this class falls back to it
	 * directly.
	 */
	private ResourceBundle defaultResource;

	/**
	 * Injection entry point. The locale is read from the provider once, here, so later changes to
	 * the provider's locale do not reach an instance that already exists.
	 */
	@Inject
	public TextResourceImpl(LocaleProvider provider) {
		this(provider.getLocale());
	}

	/**
	 * Loads the root bundle first and then the locale bundle, passing a UTF8Control to each
	 * getBundle call. getBundle throws MissingResourceException when no bundle for the base name
	 * is found, and nothing here catches it, so construction fails instead of yielding markers. A
	 * null locale makes getBundle throw NullPointerException.
	 */
	public TextResourceImpl(Locale locale) {
		defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
		resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
	}

    /**
     * Create a new TextResourceImpl for the language given by the resource file.
     * Used by getDefaultLocale internally.
     * @param defaultBundle The default ResourceBundle
     */
	private TextResourceImpl(ResourceBundle defaultBundle) {
		// Both fields point at the same bundle, so lookups on this instance, and a further
		// getDefaultLocale call on it, all use root text.
		defaultResource = defaultBundle;
		resource = defaultBundle;
	}

	/**
	 * Every plain accessor follows this shape. getString on a fixed key either returns the text or
	 * throws, for example MissingResourceException for an absent key or ClassCastException for a
	 * value that is not a String. The catch turns any such failure into the key between
	 * exclamation marks, here "!Stacking!", so callers always receive a non-null string.
	 */
	@Override
	public String Stacking() {
		try {
			return resource.getString("Stacking");
		} catch (Exception e) {
			return "!Stacking!";
		}
	}
	@Override
	public String UseSharedFeature() {
		try {
			return resource.getString("UseSharedFeature");
		} catch (Exception e) {
			return "!UseSharedFeature!";
		}
	}
	/**
	 * The key uses lower case and underscores while the method name is camel case. The fallback
	 * marker repeats the key rather than the method name, so "!optimove_checkbox!" on screen names
	 * the exact key to add.
	 */
	@Override
	public String optimoveCheckbox() {
		try {
			return resource.getString("optimove_checkbox");
		} catch (Exception e) {
			return "!optimove_checkbox!";
		}
	}
	@Override
	public String waitForAnalogInput() {
		try {
			return resource.getString("Wait_for_Analog_Input");
		} catch (Exception e) {
			return "!Wait_for_Analog_Input!";
		}
	}
	@Override
	public String specifyWhenTheNextStackPositionIsReached() {
		try {
			return resource.getString("specifyWhenTheNextStackPositionIsReached");
		} catch (Exception e) {
			return "!specifyWhenTheNextStackPositionIsReached!";
		}
	}
	@Override
	public String angle() {
		try {
			return resource.getString("angle");
		} catch (Exception e) {
			return "!angle!";
		}
	}
	/**
	 * Keys are compared exactly, so the entry must be spelled "Item_thikness" as written here. Any
	 * other spelling would not match, and the marker would appear instead.
	 */
	@Override
	public String itemThikness() {
		try {
			return resource.getString("Item_thikness");
		} catch (Exception e) {
			return "!Item_thikness!";
		}
	}
	/**
	 * Fetches the template and replaces every literal "{corner:int}" with the decimal text of
	 * corner. The braces are escaped because replaceAll treats its first argument as a regex. For
	 * a template "Corner {corner:int}" and corner 3, the result is "Corner 3"; a negative value
	 * such as -2 keeps its sign. Any other token in the template is left untouched.
	 */
	@Override
	public String squareAndBoxMoveToPositionX(int corner) {
		try {
			String result = resource.getString("squareAndBoxMoveToPositionX");
			result = result.replaceAll("\\{corner\\:int\\}", ""+corner);
			return result;
		} catch (Exception e) {
			return "!squareAndBoxMoveToPositionX!";
		}
	}
	@Override
	public String assignmentValuefrom() {
		try {
			return resource.getString("Assignment_valueFrom");
		} catch (Exception e) {
			return "!Assignment_valueFrom!";
		}
	}
	@Override
	public String toPoint() {
		try {
			return resource.getString("To_point");
		} catch (Exception e) {
			return "!To_point!";
		}
	}
	/**
	 * The marker "!Wait_for_Digital_Input!" differs from the method name, so search for the key,
	 * not the method, when tracing missing text.
	 */
	@Override
	public String waitForDigitalInput() {
		try {
			return resource.getString("Wait_for_Digital_Input");
		} catch (Exception e) {
			return "!Wait_for_Digital_Input!";
		}
	}
	@Override
	public String specifySpeedAndAcceleration() {
		try {
			return resource.getString("specifySpeedAndAcceleration");
		} catch (Exception e) {
			return "!specifySpeedAndAcceleration!";
		}
	}
	@Override
	public String assignmentOperatorADecimalNumber() {
		try {
			return resource.getString("Assignment_Operator_A_decimal_number");
		} catch (Exception e) {
			return "!Assignment_Operator_A_decimal_number!";
		}
	}
	@Override
	public String AddUntil() {
		try {
			return resource.getString("AddUntil");
		} catch (Exception e) {
			return "!AddUntil!";
		}
	}
	@Override
	public String Box() {
		try {
			return resource.getString("Box");
		} catch (Exception e) {
			return "!Box!";
		}
	}
	@Override
	public String sharedParameters() {
		try {
			return resource.getString("Shared_Parameters");
		} catch (Exception e) {
			return "!Shared_Parameters!";
		}
	}
	@Override
	public String unreachableWaypointReset() {
		try {
			return resource.getString("unreachableWaypointReset");
		} catch (Exception e) {
			return "!unreachableWaypointReset!";
		}
	}
	@Override
	public String motionControls() {
		try {
			return resource.getString("Motion_controls");
		} catch (Exception e) {
			return "!Motion_controls!";
		}
	}
	/**
	 * Keys in upper case with underscores are matched case-sensitively, so an entry named
	 * "command_assignment" would not satisfy this lookup.
	 */
	@Override
	public String commandAssignment() {
		try {
			return resource.getString("COMMAND_ASSIGNMENT");
		} catch (Exception e) {
			return "!COMMAND_ASSIGNMENT!";
		}
	}
	@Override
	public String setInitialVariable() {
		try {
			return resource.getString("setInitialVariable");
		} catch (Exception e) {
			return "!setInitialVariable!";
		}
	}
	@Override
	public String stopAtThisPoint() {
		try {
			return resource.getString("Stop_at_this_point");
		} catch (Exception e) {
			return "!Stop_at_this_point!";
		}
	}
	/**
	 * "VARIABLE" and the key read by Variable() differ only in case, so they are separate entries
	 * and can hold different text.
	 */
	@Override
	public String VARIABLE() {
		try {
			return resource.getString("VARIABLE");
		} catch (Exception e) {
			return "!VARIABLE!";
		}
	}
	/**
	 * Substitutes measuredAngle first, then unit, each wherever its token appears. Because the
	 * second pass runs on already substituted text, an angle string that itself contains "{unit}"
	 * would also be replaced. A null argument becomes the text "null" through concatenation with
	 * an empty string. The values pass through replaceAll as replacement strings, where $ and
	 * backslash carry special meaning; a bad group reference throws, and the catch then returns
	 * "!measuredAngle!".
	 */
	@Override
	public String measuredAngle(String measuredAngle, String unit) {
		try {
			String result = resource.getString("measuredAngle");
			result = result.replaceAll("\\{measuredAngle\\}", measuredAngle+"");
			result = result.replaceAll("\\{unit\\}", unit+"");
			return result;
		} catch (Exception e) {
			return "!measuredAngle!";
		}
	}
	@Override
	public String commandAssignmentOperator() {
		try {
			return resource.getString("COMMAND_ASSIGNMENT_OPERATOR");
		} catch (Exception e) {
			return "!COMMAND_ASSIGNMENT_OPERATOR!";
		}
	}
	/**
	 * The token "{MoveP}" is matched case-sensitively, so a template written with "{moveP}" keeps
	 * the token unreplaced. The argument is inserted verbatim, not translated.
	 */
	@Override
	public String deleteCircleMove(String moveP) {
		try {
			String result = resource.getString("Delete_Circle_Move");
			result = result.replaceAll("\\{MoveP\\}", moveP+"");
			return result;
		} catch (Exception e) {
			return "!Delete_Circle_Move!";
		}
	}
	@Override
	public String resetToDefaults() {
		try {
			return resource.getString("Reset_to_defaults");
		} catch (Exception e) {
			return "!Reset_to_defaults!";
		}
	}
	/**
	 * Both doubles are rendered by string concatenation, which uses Double.toString. For example,
	 * 250 appears as "250.0" and 0.0001 as "1.0E-4", with no locale formatting, unlike
	 * maximumNumericValue. The three tokens are filled in the order minimum, units, maximum.
	 */
	@Override
	public String valueOutOfRange(double minimum, String units, double maximum) {
		try {
			String result = resource.getString("valueOutOfRange");
			result = result.replaceAll("\\{minimum\\:double\\}", minimum+"");
			result = result.replaceAll("\\{units\\}", units+"");
			result = result.replaceAll("\\{maximum\\:double\\}", maximum+"");
			return result;
		} catch (Exception e) {
			return "!valueOutOfRange!";
		}
	}
	@Override
	public String Feature() {
		try {
			return resource.getString("Feature");
		} catch (Exception e) {
			return "!Feature!";
		}
	}
	@Override
	public String deleteWaypoint() {
		try {
			return resource.getString("Delete_Waypoint");
		} catch (Exception e) {
			return "!Delete_Waypoint!";
		}
	}
	@Override
	public String moveRobotHere() {
		try {
			return resource.getString("Move_robot_here");
		} catch (Exception e) {
			return "!Move_robot_here!";
		}
	}
	@Override
	public String seekDescription() {
		try {
			return resource.getString("seekDescription");
		} catch (Exception e) {
			return "!seekDescription!";
		}
	}
	@Override
	public String distanceIsUndefined() {
		try {
			return resource.getString("distanceIsUndefined");
		} catch (Exception e) {
			return "!distanceIsUndefined!";
		}
	}
	/**
	 * Abbreviation keys share the TOKEN_ prefix. Each accessor reads one of them and falls back to
	 * the key wrapped in exclamation marks.
	 */
	@Override
	public String tokenAnalogInputAbbrev() {
		try {
			return resource.getString("TOKEN_ANALOG_INPUT_ABBREV");
		} catch (Exception e) {
			return "!TOKEN_ANALOG_INPUT_ABBREV!";
		}
	}
	@Override
	public String positionsInASquare() {
		try {
			return resource.getString("Positions_in_a_square");
		} catch (Exception e) {
			return "!Positions_in_a_square!";
		}
	}
	@Override
	public String setAnalogOutput() {
		try {
			return resource.getString("Set_Analog_Output");
		} catch (Exception e) {
			return "!Set_Analog_Output!";
		}
	}
	@Override
	public String sequenceBeforeStart() {
		try {
			return resource.getString("sequenceBeforeStart");
		} catch (Exception e) {
			return "!sequenceBeforeStart!";
		}
	}
	@Override
	public String Unsuppress() {
		try {
			return resource.getString("Unsuppress");
		} catch (Exception e) {
			return "!Unsuppress!";
		}
	}
	@Override
	public String Linear() {
		try {
			return resource.getString("Linear");
		} catch (Exception e) {
			return "!Linear!";
		}
	}
	@Override
	public String pleaseSelectBetweenStackingAndDestacking() {
		try {
			return resource.getString("Please_select_between_stacking_and_destacking");
		} catch (Exception e) {
			return "!Please_select_between_stacking_and_destacking!";
		}
	}
	@Override
	public String RELATIVE() {
		try {
			return resource.getString("RELATIVE");
		} catch (Exception e) {
			return "!RELATIVE!";
		}
	}
	/**
	 * The minimum and maximum arrive already as strings, so any number formatting is left to the
	 * caller. The tokens here carry no type suffix: "{minimum}", not "{minimum:double}".
	 */
	@Override
	public String optimovePercentageValidationError(String minimum, String maximum) {
		try {
			String result = resource.getString("optimove_percentage_validation_error");
			result = result.replaceAll("\\{minimum\\}", minimum+"");
			result = result.replaceAll("\\{maximum\\}", maximum+"");
			return result;
		} catch (Exception e) {
			return "!optimove_percentage_validation_error!";
		}
	}
	@Override
	public String commandMove() {
		try {
			return resource.getString("COMMAND_MOVE");
		} catch (Exception e) {
			return "!COMMAND_MOVE!";
		}
	}
	@Override
	public String Suppress() {
		try {
			return resource.getString("Suppress");
		} catch (Exception e) {
			return "!Suppress!";
		}
	}
	@Override
	public String optiMoveNotAvailable() {
		try {
			return resource.getString("optiMoveNotAvailable");
		} catch (Exception e) {
			return "!optiMoveNotAvailable!";
		}
	}
	@Override
	public String Destacking() {
		try {
			return resource.getString("Destacking");
		} catch (Exception e) {
			return "!Destacking!";
		}
	}
	@Override
	public String Set() {
		try {
			return resource.getString("Set");
		} catch (Exception e) {
			return "!Set!";
		}
	}
	@Override
	public String Type() {
		try {
			return resource.getString("Type");
		} catch (Exception e) {
			return "!Type!";
		}
	}
	@Override
	public String commentOnThisSuppressedNode() {
		try {
			return resource.getString("commentOnThisSuppressedNode");
		} catch (Exception e) {
			return "!commentOnThisSuppressedNode!";
		}
	}
	@Override
	public String fromPoint() {
		try {
			return resource.getString("From_point");
		} catch (Exception e) {
			return "!From_point!";
		}
	}
	@Override
	public String nodeList() {
		try {
			return resource.getString("nodeList");
		} catch (Exception e) {
			return "!nodeList!";
		}
	}
	@Override
	public String useSharedParameters() {
		try {
			return resource.getString("Use_shared_parameters");
		} catch (Exception e) {
			return "!Use_shared_parameters!";
		}
	}
	@Override
	public String teachTest() {
		try {
			return resource.getString("Teach_test");
		} catch (Exception e) {
			return "!Teach_test!";
		}
	}
	/**
	 * Like every plain accessor, this one returns either bundle text or
	 * "!Error_Time_Not_Positive!"; it never throws.
	 */
	@Override
	public String errorTimeNotPositive() {
		try {
			return resource.getString("Error_Time_Not_Positive");
		} catch (Exception e) {
			return "!Error_Time_Not_Positive!";
		}
	}
	@Override
	public String Compliant() {
		try {
			return resource.getString("Compliant");
		} catch (Exception e) {
			return "!Compliant!";
		}
	}
	@Override
	public String fileProgram() {
		try {
			return resource.getString("fileProgram");
		} catch (Exception e) {
			return "!fileProgram!";
		}
	}
	@Override
	public String illegalValue() {
		try {
			return resource.getString("Illegal_Value");
		} catch (Exception e) {
			return "!Illegal_Value!";
		}
	}
	@Override
	public String destackingDescription() {
		try {
			return resource.getString("destackingDescription");
		} catch (Exception e) {
			return "!destackingDescription!";
		}
	}
	@Override
	public String assignmentOperatorAWholeNumber() {
		try {
			return resource.getString("Assignment_Operator_A_whole_number");
		} catch (Exception e) {
			return "!Assignment_Operator_A_whole_number!";
		}
	}
	@Override
	public String positionsOnALine() {
		try {
			return resource.getString("Positions_on_a_line");
		} catch (Exception e) {
			return "!Positions_on_a_line!";
		}
	}
	/**
	 * "OPTIMOVE" and the key read by OptiMove() differ only in case and are separate bundle
	 * entries.
	 */
	@Override
	public String OPTIMOVE() {
		try {
			return resource.getString("OPTIMOVE");
		} catch (Exception e) {
			return "!OPTIMOVE!";
		}
	}
	@Override
	public String selectSeekType() {
		try {
			return resource.getString("selectSeekType");
		} catch (Exception e) {
			return "!selectSeekType!";
		}
	}
	@Override
	public String distance() {
		try {
			return resource.getString("distance");
		} catch (Exception e) {
			return "!distance!";
		}
	}
	@Override
	public String Simple() {
		try {
			return resource.getString("Simple");
		} catch (Exception e) {
			return "!Simple!";
		}
	}
	@Override
	public String Move() {
		try {
			return resource.getString("Move");
		} catch (Exception e) {
			return "!Move!";
		}
	}
	@Override
	public String optimoveAcceleration() {
		try {
			return resource.getString("optimove_acceleration");
		} catch (Exception e) {
			return "!optimove_acceleration!";
		}
	}
	/**
	 * The result is whatever text the bundle holds under "COMMAND_EMPTY"; only a missing or
	 * non-string entry produces the marker.
	 */
	@Override
	public String commandEmpty() {
		try {
			return resource.getString("COMMAND_EMPTY");
		} catch (Exception e) {
			return "!COMMAND_EMPTY!";
		}
	}
	@Override
	public String ABSOLUTE() {
		try {
			return resource.getString("ABSOLUTE");
		} catch (Exception e) {
			return "!ABSOLUTE!";
		}
	}
	@Override
	public String addWaypoint() {
		try {
			return resource.getString("Add_Waypoint");
		} catch (Exception e) {
			return "!Add_Waypoint!";
		}
	}
	@Override
	public String tokenDigitalInputAbbrev() {
		try {
			return resource.getString("TOKEN_DIGITAL_INPUT_ABBREV");
		} catch (Exception e) {
			return "!TOKEN_DIGITAL_INPUT_ABBREV!";
		}
	}
	@Override
	public String notANumber() {
		try {
			return resource.getString("Not_a_Number");
		} catch (Exception e) {
			return "!Not_a_Number!";
		}
	}
	@Override
	public String List() {
		try {
			return resource.getString("List");
		} catch (Exception e) {
			return "!List!";
		}
	}
	@Override
	public String resetSettings() {
		try {
			return resource.getString("resetSettings");
		} catch (Exception e) {
			return "!resetSettings!";
		}
	}
	@Override
	public String Limits() {
		try {
			return resource.getString("Limits");
		} catch (Exception e) {
			return "!Limits!";
		}
	}
	@Override
	public String assignmentOperatorRequestTheOperatorFor() {
		try {
			return resource.getString("Assignment_Operator_Request_the_operator_for");
		} catch (Exception e) {
			return "!Assignment_Operator_Request_the_operator_for!";
		}
	}
	@Override
	public String slowEffort() {
		try {
			return resource.getString("slowEffort");
		} catch (Exception e) {
			return "!slowEffort!";
		}
	}
	@Override
	public String variableNameAlreadyExists() {
		try {
			return resource.getString("Variable_name_already_exists");
		} catch (Exception e) {
			return "!Variable_name_already_exists!";
		}
	}
	@Override
	public String setThisPoint() {
		try {
			return resource.getString("Set_this_point");
		} catch (Exception e) {
			return "!Set_this_point!";
		}
	}
	/**
	 * The key keeps its inner capital, "Error_ParseError", while the method name lowercases it.
	 * Lookups follow the key.
	 */
	@Override
	public String errorParseerror() {
		try {
			return resource.getString("Error_ParseError");
		} catch (Exception e) {
			return "!Error_ParseError!";
		}
	}
	@Override
	public String setThisWaypoint() {
		try {
			return resource.getString("Set_this_waypoint");
		} catch (Exception e) {
			return "!Set_this_waypoint!";
		}
	}
	@Override
	public String tokenAnalogOutputAbbrev() {
		try {
			return resource.getString("TOKEN_ANALOG_OUTPUT_ABBREV");
		} catch (Exception e) {
			return "!TOKEN_ANALOG_OUTPUT_ABBREV!";
		}
	}
	@Override
	public String fileSaveProgramAs() {
		try {
			return resource.getString("fileSaveProgramAs");
		} catch (Exception e) {
			return "!fileSaveProgramAs!";
		}
	}
	@Override
	public String toPointDot() {
		try {
			return resource.getString("toPointDot");
		} catch (Exception e) {
			return "!toPointDot!";
		}
	}
	@Override
	public String absoluteValues() {
		try {
			return resource.getString("Absolute_values");
		} catch (Exception e) {
			return "!Absolute_values!";
		}
	}
	/**
	 * "{MoveType}" is replaced with moveType exactly as passed in. Unlike positionType, the value
	 * is not looked up as a key first, so the caller supplies already displayable text.
	 */
	@Override
	public String DirectionDescription(String moveType) {
		try {
			String result = resource.getString("DirectionDescription");
			result = result.replaceAll("\\{MoveType\\}", moveType+"");
			return result;
		} catch (Exception e) {
			return "!DirectionDescription!";
		}
	}
	@Override
	public String changeThisPosition() {
		try {
			return resource.getString("Change_this_Position");
		} catch (Exception e) {
			return "!Change_this_Position!";
		}
	}
	@Override
	public String robotIsAlreadAtThisPosition() {
		try {
			return resource.getString("Robot_is_alread_at_this_position");
		} catch (Exception e) {
			return "!Robot_is_alread_at_this_position!";
		}
	}
	@Override
	public String Frame() {
		try {
			return resource.getString("Frame");
		} catch (Exception e) {
			return "!Frame!";
		}
	}
	@Override
	public String editPose() {
		try {
			return resource.getString("Edit_Pose");
		} catch (Exception e) {
			return "!Edit_Pose!";
		}
	}
	/**
	 * This no-argument overload reads "SUPPRESS_EXPLANATION". The overload taking iconUrl reads
	 * the differently cased key "suppressExplanation", so the two texts are independent entries.
	 */
	@Override
	public String suppressExplanation() {
		try {
			return resource.getString("SUPPRESS_EXPLANATION");
		} catch (Exception e) {
			return "!SUPPRESS_EXPLANATION!";
		}
	}
	@Override
	public String FIXED() {
		try {
			return resource.getString("FIXED");
		} catch (Exception e) {
			return "!FIXED!";
		}
	}
	@Override
	public String fileSaveAll() {
		try {
			return resource.getString("fileSaveAll");
		} catch (Exception e) {
			return "!fileSaveAll!";
		}
	}
	@Override
	public String speedLimits() {
		try {
			return resource.getString("speedLimits");
		} catch (Exception e) {
			return "!speedLimits!";
		}
	}
	@Override
	public String programTree() {
		try {
			return resource.getString("programTree");
		} catch (Exception e) {
			return "!programTree!";
		}
	}
	@Override
	public String jointAngles() {
		try {
			return resource.getString("jointAngles");
		} catch (Exception e) {
			return "!jointAngles!";
		}
	}
	@Override
	public String listMoveToThePosition() {
		try {
			return resource.getString("listMoveToThePosition");
		} catch (Exception e) {
			return "!listMoveToThePosition!";
		}
	}
	@Override
	public String undefinedPosition() {
		try {
			return resource.getString("undefinedPosition");
		} catch (Exception e) {
			return "!undefinedPosition!";
		}
	}
	@Override
	public String commandPattern() {
		try {
			return resource.getString("COMMAND_PATTERN");
		} catch (Exception e) {
			return "!COMMAND_PATTERN!";
		}
	}
	@Override
	public String commandWait() {
		try {
			return resource.getString("COMMAND_WAIT");
		} catch (Exception e) {
			return "!COMMAND_WAIT!";
		}
	}
	/**
	 * This reads "Variable", which is distinct from the "VARIABLE" entry read by VARIABLE().
	 */
	@Override
	public String Variable() {
		try {
			return resource.getString("Variable");
		} catch (Exception e) {
			return "!Variable!";
		}
	}
	@Override
	public String testNode() {
		try {
			return resource.getString("testNode");
		} catch (Exception e) {
			return "!testNode!";
		}
	}
	@Override
	public String CannotConvertToMoveJ() {
		try {
			return resource.getString("CannotConvertToMoveJ");
		} catch (Exception e) {
			return "!CannotConvertToMoveJ!";
		}
	}
	@Override
	public String assignmentOperatorATextString() {
		try {
			return resource.getString("Assignment_Operator_A_text_string");
		} catch (Exception e) {
			return "!Assignment_Operator_A_text_string!";
		}
	}
	/**
	 * Replaces "{waypoint:String}", with the type suffix included in the token. A null waypoint is
	 * written as "null".
	 */
	@Override
	public String waypointIsLinkedTo(String waypoint) {
		try {
			String result = resource.getString("waypointIsLinkedTo");
			result = result.replaceAll("\\{waypoint\\:String\\}", waypoint+"");
			return result;
		} catch (Exception e) {
			return "!waypointIsLinkedTo!";
		}
	}
	@Override
	public String forceTestButtonDescription() {
		try {
			return resource.getString("forceTestButtonDescription");
		} catch (Exception e) {
			return "!forceTestButtonDescription!";
		}
	}
	@Override
	public String setDigitalOutput() {
		try {
			return resource.getString("Set_Digital_Output");
		} catch (Exception e) {
			return "!Set_Digital_Output!";
		}
	}
	@Override
	public String tokenOutputAbbrev() {
		try {
			return resource.getString("TOKEN_OUTPUT_ABBREV");
		} catch (Exception e) {
			return "!TOKEN_OUTPUT_ABBREV!";
		}
	}
	@Override
	public String basicTab() {
		try {
			return resource.getString("Basic_tab");
		} catch (Exception e) {
			return "!Basic_tab!";
		}
	}
	@Override
	public String optimoveSpeed() {
		try {
			return resource.getString("optimove_speed");
		} catch (Exception e) {
			return "!optimove_speed!";
		}
	}
	/**
	 * "TIME" and the key read by Time() differ only in case and resolve to separate entries.
	 */
	@Override
	public String TIME() {
		try {
			return resource.getString("TIME");
		} catch (Exception e) {
			return "!TIME!";
		}
	}
	@Override
	public String SetTCP() {
		try {
			return resource.getString("SetTCP");
		} catch (Exception e) {
			return "!SetTCP!";
		}
	}
	@Override
	public String fromPointDot() {
		try {
			return resource.getString("fromPointDot");
		} catch (Exception e) {
			return "!fromPointDot!";
		}
	}
	@Override
	public String Structure() {
		try {
			return resource.getString("Structure");
		} catch (Exception e) {
			return "!Structure!";
		}
	}
	@Override
	public String commandStackTypeSelect() {
		try {
			return resource.getString("COMMAND_STACK_TYPE_SELECT");
		} catch (Exception e) {
			return "!COMMAND_STACK_TYPE_SELECT!";
		}
	}
	@Override
	public String SHARED() {
		try {
			return resource.getString("SHARED");
		} catch (Exception e) {
			return "!SHARED!";
		}
	}
	@Override
	public String assignmentOperatorOperatorMessage() {
		try {
			return resource.getString("Assignment_Operator_Operator_message");
		} catch (Exception e) {
			return "!Assignment_Operator_Operator_message!";
		}
	}
	@Override
	public String Time() {
		try {
			return resource.getString("Time");
		} catch (Exception e) {
			return "!Time!";
		}
	}
	@Override
	public String jointAnglesNotSupported() {
		try {
			return resource.getString("jointAnglesNotSupported");
		} catch (Exception e) {
			return "!jointAnglesNotSupported!";
		}
	}
	@Override
	public String insertProgramLinesHere() {
		try {
			return resource.getString("insertProgramLinesHere");
		} catch (Exception e) {
			return "!insertProgramLinesHere!";
		}
	}
	@Override
	public String Direction() {
		try {
			return resource.getString("Direction");
		} catch (Exception e) {
			return "!Direction!";
		}
	}
	@Override
	public String programLoopsForever() {
		try {
			return resource.getString("programLoopsForever");
		} catch (Exception e) {
			return "!programLoopsForever!";
		}
	}
	@Override
	public String setSinglePulse() {
		try {
			return resource.getString("setSinglePulse");
		} catch (Exception e) {
			return "!setSinglePulse!";
		}
	}
	@Override
	public String setTotalPayloadTo() {
		try {
			return resource.getString("Set_total_payload_to");
		} catch (Exception e) {
			return "!Set_total_payload_to!";
		}
	}
	@Override
	public String moveTheRobotToAVariablePosition() {
		try {
			return resource.getString("Move_the_robot_to_a_variable_position");
		} catch (Exception e) {
			return "!Move_the_robot_to_a_variable_position!";
		}
	}
	@Override
	public String addCircleMove() {
		try {
			return resource.getString("Add_Circle_Move");
		} catch (Exception e) {
			return "!Add_Circle_Move!";
		}
	}
	@Override
	public String EnableOptiMove() {
		try {
			return resource.getString("EnableOptiMove");
		} catch (Exception e) {
			return "!EnableOptiMove!";
		}
	}
	@Override
	public String noWait() {
		try {
			return resource.getString("No_Wait");
		} catch (Exception e) {
			return "!No_Wait!";
		}
	}
	/**
	 * Placeholder text is read like any other key; the fallback is "!PLACEHOLDER_VARIABLE!".
	 */
	@Override
	public String placeholderVariable() {
		try {
			return resource.getString("PLACEHOLDER_VARIABLE");
		} catch (Exception e) {
			return "!PLACEHOLDER_VARIABLE!";
		}
	}
	@Override
	public String removeThisWaypoint() {
		try {
			return resource.getString("Remove_this_waypoint");
		} catch (Exception e) {
			return "!Remove_this_waypoint!";
		}
	}
	@Override
	public String assignmentOperatorYesOrNo() {
		try {
			return resource.getString("Assignment_Operator_Yes_or_No");
		} catch (Exception e) {
			return "!Assignment_Operator_Yes_or_No!";
		}
	}
	@Override
	public String useNewPayloadNode() {
		try {
			return resource.getString("use_new_payload_node");
		} catch (Exception e) {
			return "!use_new_payload_node!";
		}
	}
	@Override
	public String useActiveTcpAsCog() {
		try {
			return resource.getString("Use_active_tcp_as_cog");
		} catch (Exception e) {
			return "!Use_active_tcp_as_cog!";
		}
	}
	@Override
	public String useVariable() {
		try {
			return resource.getString("Use_variable");
		} catch (Exception e) {
			return "!Use_variable!";
		}
	}
	@Override
	public String sequenceAfterEnd() {
		try {
			return resource.getString("sequenceAfterEnd");
		} catch (Exception e) {
			return "!sequenceAfterEnd!";
		}
	}
	/**
	 * The key is used as given, "Wait_xxx", and no token replacement happens on its text.
	 */
	@Override
	public String waitXxx() {
		try {
			return resource.getString("Wait_xxx");
		} catch (Exception e) {
			return "!Wait_xxx!";
		}
	}
	@Override
	public String simpleForceDescription() {
		try {
			return resource.getString("simpleForceDescription");
		} catch (Exception e) {
			return "!simpleForceDescription!";
		}
	}
	@Override
	public String advancedOptions() {
		try {
			return resource.getString("advancedOptions");
		} catch (Exception e) {
			return "!advancedOptions!";
		}
	}
	@Override
	public String jointAcceleration() {
		try {
			return resource.getString("Joint_Acceleration");
		} catch (Exception e) {
			return "!Joint_Acceleration!";
		}
	}
	@Override
	public String deleteCircleMoveHeader() {
		try {
			return resource.getString("Delete_Circle_Move_Header");
		} catch (Exception e) {
			return "!Delete_Circle_Move_Header!";
		}
	}
	@Override
	public String useSharedProcessBlendRadius() {
		try {
			return resource.getString("Use_shared_process_blend_radius");
		} catch (Exception e) {
			return "!Use_shared_process_blend_radius!";
		}
	}
	@Override
	public String notAValidPose() {
		try {
			return resource.getString("notAValidPose");
		} catch (Exception e) {
			return "!notAValidPose!";
		}
	}
	@Override
	public String fastEffort() {
		try {
			return resource.getString("fastEffort");
		} catch (Exception e) {
			return "!fastEffort!";
		}
	}
	@Override
	public String OptiMoveDescription() {
		try {
			return resource.getString("OptiMoveDescription");
		} catch (Exception e) {
			return "!OptiMoveDescription!";
		}
	}
	/**
	 * This plain lookup does no substitution, so any brace tokens in the stored text are returned
	 * as they are.
	 */
	@Override
	public String MachineOperator() {
		try {
			return resource.getString("MachineOperator");
		} catch (Exception e) {
			return "!MachineOperator!";
		}
	}
	@Override
	public String stackingDescription() {
		try {
			return resource.getString("stackingDescription");
		} catch (Exception e) {
			return "!stackingDescription!";
		}
	}
	@Override
	public String errorAnalogOutputRangeVolts() {
		try {
			return resource.getString("Error_analog_output_range_volts");
		} catch (Exception e) {
			return "!Error_analog_output_range_volts!";
		}
	}
	@Override
	public String errorAnalogOutputRangeAmps() {
		try {
			return resource.getString("Error_analog_output_range_amps");
		} catch (Exception e) {
			return "!Error_analog_output_range_amps!";
		}
	}
	@Override
	public String positionsInABox() {
		try {
			return resource.getString("Positions_in_a_box");
		} catch (Exception e) {
			return "!Positions_in_a_box!";
		}
	}
	@Override
	public String Expression() {
		try {
			return resource.getString("Expression");
		} catch (Exception e) {
			return "!Expression!";
		}
	}
	/**
	 * The "##0" pattern gives no fraction digits and no grouping. DecimalFormat rounds HALF_EVEN
	 * by default, so 12.5 becomes "12", 13.5 becomes "14" and 1234.6 becomes "1235". The token
	 * includes the pattern itself, "{value:double:##0}", so the template must contain exactly that
	 * text. Symbols such as the minus sign come from the JVM's default locale, not from the
	 * bundle's locale. The unit is filled after the value.
	 */
	@Override
	public String maximumNumericValue(double value, String unit) {
		try {
			String result = resource.getString("maximumNumericValue");
			String valueformatted = new DecimalFormat("##0").format(value);
			result = result.replaceAll("\\{value\\:double\\:##0\\}", valueformatted+"");
			result = result.replaceAll("\\{unit\\}", unit+"");
			return result;
		} catch (Exception e) {
			return "!maximumNumericValue!";
		}
	}
	@Override
	public String addWaypointAfter() {
		try {
			return resource.getString("Add_waypoint_after");
		} catch (Exception e) {
			return "!Add_waypoint_after!";
		}
	}
	@Override
	public String Line() {
		try {
			return resource.getString("Line");
		} catch (Exception e) {
			return "!Line!";
		}
	}
	@Override
	public String aListOfPositions() {
		try {
			return resource.getString("A_list_of_positions");
		} catch (Exception e) {
			return "!A_list_of_positions!";
		}
	}
	/**
	 * The method returns plain bundle text, with no placeholders filled.
	 */
	@Override
	public String commandAction() {
		try {
			return resource.getString("COMMAND_ACTION");
		} catch (Exception e) {
			return "!COMMAND_ACTION!";
		}
	}
	@Override
	public String specifyThePosition() {
		try {
			return resource.getString("Specify_the_Position");
		} catch (Exception e) {
			return "!Specify_the_Position!";
		}
	}
	@Override
	public String jointSpeed() {
		try {
			return resource.getString("Joint_Speed");
		} catch (Exception e) {
			return "!Joint_Speed!";
		}
	}
	@Override
	public String angleIsUndefined() {
		try {
			return resource.getString("angleIsUndefined");
		} catch (Exception e) {
			return "!angleIsUndefined!";
		}
	}
	@Override
	public String deleteCircleMoveButton() {
		try {
			return resource.getString("Delete_Circle_Move_Button");
		} catch (Exception e) {
			return "!Delete_Circle_Move_Button!";
		}
	}
	@Override
	public String addBeforeStart() {
		try {
			return resource.getString("addBeforeStart");
		} catch (Exception e) {
			return "!addBeforeStart!";
		}
	}
	@Override
	public String selectNodeFromNodeList() {
		try {
			return resource.getString("selectNodeFromNodeList");
		} catch (Exception e) {
			return "!selectNodeFromNodeList!";
		}
	}
	@Override
	public String DirectionVector() {
		try {
			return resource.getString("DirectionVector");
		} catch (Exception e) {
			return "!DirectionVector!";
		}
	}
	@Override
	public String programRootNodeDescription() {
		try {
			return resource.getString("programRootNodeDescription");
		} catch (Exception e) {
			return "!programRootNodeDescription!";
		}
	}
	@Override
	public String blendWithRadius() {
		try {
			return resource.getString("Blend_with_radius");
		} catch (Exception e) {
			return "!Blend_with_radius!";
		}
	}
	/**
	 * Reads the key "suppressExplanation", distinct from the upper-case key of the no-argument
	 * overload. It replaces "{iconUrl}" with the given text verbatim, so a $ or backslash in the
	 * URL carries replaceAll meaning.
	 */
	@Override
	public String suppressExplanation(String iconUrl) {
		try {
			String result = resource.getString("suppressExplanation");
			result = result.replaceAll("\\{iconUrl\\}", iconUrl+"");
			return result;
		} catch (Exception e) {
			return "!suppressExplanation!";
		}
	}
	@Override
	public String actionCardIncrementInstallationVariableWithOne() {
		try {
			return resource.getString("Action_card_Increment_installation_variable_with_one");
		} catch (Exception e) {
			return "!Action_card_Increment_installation_variable_with_one!";
		}
	}
	@Override
	public String OptiMove() {
		try {
			return resource.getString("OptiMove");
		} catch (Exception e) {
			return "!OptiMove!";
		}
	}
	@Override
	public String Motion() {
		try {
			return resource.getString("Motion");
		} catch (Exception e) {
			return "!Motion!";
		}
	}
	@Override
	public String noAction() {
		try {
			return resource.getString("No_Action");
		} catch (Exception e) {
			return "!No_Action!";
		}
	}
	@Override
	public String templatesTab() {
		try {
			return resource.getString("Templates_tab");
		} catch (Exception e) {
			return "!Templates_tab!";
		}
	}
	@Override
	public String advancedTab() {
		try {
			return resource.getString("Advanced_tab");
		} catch (Exception e) {
			return "!Advanced_tab!";
		}
	}
	@Override
	public String tokenDigitalOutputAbbrev() {
		try {
			return resource.getString("TOKEN_DIGITAL_OUTPUT_ABBREV");
		} catch (Exception e) {
			return "!TOKEN_DIGITAL_OUTPUT_ABBREV!";
		}
	}
	@Override
	public String toolAcceleration() {
		try {
			return resource.getString("Tool_Acceleration");
		} catch (Exception e) {
			return "!Tool_Acceleration!";
		}
	}
	/**
	 * Works like measuredAngle: the distance is filled first and the unit second. Both methods use
	 * the same "{unit}" token, in their own templates.
	 */
	@Override
	public String measuredDistance(String measuredDistance, String unit) {
		try {
			String result = resource.getString("measuredDistance");
			result = result.replaceAll("\\{measuredDistance\\}", measuredDistance+"");
			result = result.replaceAll("\\{unit\\}", unit+"");
			return result;
		} catch (Exception e) {
			return "!measuredDistance!";
		}
	}
	/**
	 * The fallback marker repeats this long key in full, so a missing entry shows as the whole key
	 * between exclamation marks.
	 */
	@Override
	public String relativeMotionGivenByTheDifferenceBetweenFromAndToPositions() {
		try {
			return resource.getString("Relative_Motion_given_by_the_difference_between_from_and_to_positions");
		} catch (Exception e) {
			return "!Relative_Motion_given_by_the_difference_between_from_and_to_positions!";
		}
	}
	@Override
	public String addWaypointBefore() {
		try {
			return resource.getString("Add_waypoint_before");
		} catch (Exception e) {
			return "!Add_waypoint_before!";
		}
	}
	/**
	 * A missing entry yields "!unableToLinkWaypoints!" rather than an exception, so callers
	 * showing this text need no error handling.
	 */
	@Override
	public String unableToLinkWaypoints() {
		try {
			return resource.getString("unableToLinkWaypoints");
		} catch (Exception e) {
			return "!unableToLinkWaypoints!";
		}
	}
	@Override
	public String Square() {
		try {
			return resource.getString("Square");
		} catch (Exception e) {
			return "!Square!";
		}
	}
	@Override
	public String toolSpeed() {
		try {
			return resource.getString("Tool_Speed");
		} catch (Exception e) {
			return "!Tool_Speed!";
		}
	}
	/**
	 * The int is concatenated into "{position:int}", so 0 gives "0" and 12 gives "12", with no
	 * padding or grouping.
	 */
	@Override
	public String lineMoveToPositionX(int position) {
		try {
			String result = resource.getString("lineMoveToPositionX");
			result = result.replaceAll("\\{position\\:int\\}", position+"");
			return result;
		} catch (Exception e) {
			return "!lineMoveToPositionX!";
		}
	}
	@Override
	public String Rename() {
		try {
			return resource.getString("Rename");
		} catch (Exception e) {
			return "!Rename!";
		}
	}
	@Override
	public String Force() {
		try {
			return resource.getString("Force");
		} catch (Exception e) {
			return "!Force!";
		}
	}
	/**
	 * Makes two lookups: the template under "positionType", and the translation stored under the
	 * enum constant's name, so a constant named FOO is looked up as key "FOO". The token contains
	 * the enum's fully qualified type and must match the template exactly. A missing constant key
	 * or a null type throws inside the try, so the method returns "!positionType!" instead of a
	 * partly filled template.
	 */
	@Override
	public String positionType(Enum<PositionNodeType> type) {
		try {
			String result = resource.getString("positionType");
			// The translated constant text is the replacement string, so a $ or backslash in that
			// translation is interpreted by replaceAll.
			result = result.replaceAll("\\{type\\:Enum<com.ur.polyscope.program.nodes.move.PositionNodeType>\\}", resource.getString(type.name()));
			return result;
		} catch (Exception e) {
			return "!positionType!";
		}
	}
	/**
	 * Same two-step lookup as positionType, with this enum's qualified type in the token. Constant
	 * names are looked up in the same bundle as every other key, so they share one key space.
	 */
	@Override
	public String parametersType(Enum<ParametersType> type) {
		try {
			String result = resource.getString("parametersType");
			result = result.replaceAll("\\{type\\:Enum<gui.program.position.ParametersType>\\}", resource.getString(type.name()));
			return result;
		} catch (Exception e) {
			return "!parametersType!";
		}
	}

	/**
	 * Looks up any key, with the same fallback as the named accessors: "!" + key + "!". A null key
	 * makes getString throw NullPointerException, which is caught; StringBuilder appends null as
	 * "null", giving "!null!".
	 */
	@Override
	@Deprecated
	public String get(String key) {
		try {
			return resource.getString(key);
		} catch (Exception e) {
			return new StringBuilder("!").append(key).append("!").toString();
		}
	}

	/**
	 * Checks this bundle and its parent bundles without catching anything. Unlike get, a null key
	 * therefore throws NullPointerException to the caller.
	 */
	@Override
	public boolean contains(String key) {
		return resource.containsKey(key);
	}

	/**
	 * Wraps the enumeration of this bundle's keys, which includes keys from its parent bundles.
	 * Each call takes a fresh enumeration, so repeated iteration starts from the beginning.
	 */
	@Override
	public Iterable<String> getKeys() {
		return new IterableEnumerationWrapper<String>(resource.getKeys());
	}

	/**
	 * Returns a new instance over the root bundle already loaded at construction; nothing is
	 * loaded again. Lookups on it return root text whatever locale this instance was built for,
	 * and markers only for keys the root bundle lacks.
	 */
	public TextResource getDefaultLocale() {
		return new TextResourceImpl(this.defaultResource);
	}

}
