/*
 * Declares the localized texts for the program-node screens, one method per entry, each tagged
 * with @Key naming that entry. Methods without parameters return fixed text. Those with int,
 * double, String or enum parameters take the values for texts that vary, such as a corner number
 * or the bounds of a range. The last three methods look up text by a raw key string, test whether
 * a key exists and list the keys, for callers that only know a key at run time.
 */
package com.ur.program.internal;

import com.ur.lang.resources.Key;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.swing.i18n.LocalizationResource;

import gui.program.position.ParametersType;

import org.osgi.annotation.versioning.ProviderType;

/**
 * As an OSGi provider type, the interface is meant to be implemented by the bundle that provides
 * it, not by its consumers, so adding a method here counts as a minor change for them.
 */
@ProviderType
public interface TextResource extends LocalizationResource {
  /**
   * Method names follow no single rule: some copy the key's case (Stacking), others are
   * camel-cased from it (Wait_for_Analog_Input becomes waitForAnalogInput), so the key has to be
   * read from the annotation rather than derived from the name.
   */
  @Key("Stacking")
  public String Stacking();

  @Key("UseSharedFeature")
  public String UseSharedFeature();
    
  @Key("optimove_checkbox")
  public String optimoveCheckbox();
  
  @Key("Wait_for_Analog_Input")
  public String waitForAnalogInput();
  
  @Key("specifyWhenTheNextStackPositionIsReached")
  public String specifyWhenTheNextStackPositionIsReached();
  
  @Key("angle")
  public String angle();
  
  /**
   * The key is spelled Item_thikness and the method mirrors that spelling.
   */
  @Key("Item_thikness")
  public String itemThikness();
  
  /**
   * Takes the corner as an int, while lineMoveToPositionX further down takes a position on a line.
   */
  @Key("squareAndBoxMoveToPositionX")
  public String squareAndBoxMoveToPositionX(int corner);
  
  @Key("Assignment_valueFrom")
  public String assignmentValuefrom();
  
  @Key("To_point")
  public String toPoint();
  
  @Key("Wait_for_Digital_Input")
  public String waitForDigitalInput();
  
  @Key("specifySpeedAndAcceleration")
  public String specifySpeedAndAcceleration();
  
  @Key("Assignment_Operator_A_decimal_number")
  public String assignmentOperatorADecimalNumber();
  
  @Key("AddUntil")
  public String AddUntil();
  
  @Key("Box")
  public String Box();
  
  @Key("Shared_Parameters")
  public String sharedParameters();
  
  @Key("unreachableWaypointReset")
  public String unreachableWaypointReset();
  
  @Key("Motion_controls")
  public String motionControls();
  
  @Key("COMMAND_ASSIGNMENT")
  public String commandAssignment();
  
  @Key("setInitialVariable")
  public String setInitialVariable();
  
  @Key("Stop_at_this_point")
  public String stopAtThisPoint();
  
  @Key("VARIABLE")
  public String VARIABLE();
  
  /**
   * Both the measured angle and its unit arrive as Strings, not as a number.
   */
  @Key("measuredAngle")
  public String measuredAngle(String measuredAngle, String unit);
  
  @Key("COMMAND_ASSIGNMENT_OPERATOR")
  public String commandAssignmentOperator();
  
  @Key("Delete_Circle_Move")
  public String deleteCircleMove(String moveP);
  
  @Key("Reset_to_defaults")
  public String resetToDefaults();
  
  /**
   * Argument order is minimum, units, maximum, so the unit string sits between the two bounds in
   * the call; swapping the two doubles gives no compile error and reverses the range.
   */
  @Key("valueOutOfRange")
  public String valueOutOfRange(double minimum, String units, double maximum);
  
  @Key("Feature")
  public String Feature();
  
  @Key("Delete_Waypoint")
  public String deleteWaypoint();
  
  @Key("Move_robot_here")
  public String moveRobotHere();
  
  @Key("seekDescription")
  public String seekDescription();
  
  @Key("distanceIsUndefined")
  public String distanceIsUndefined();
  
  @Key("TOKEN_ANALOG_INPUT_ABBREV")
  public String tokenAnalogInputAbbrev();
  
  @Key("Positions_in_a_square")
  public String positionsInASquare();
  
  @Key("Set_Analog_Output")
  public String setAnalogOutput();
  
  @Key("sequenceBeforeStart")
  public String sequenceBeforeStart();
  
  @Key("Unsuppress")
  public String Unsuppress();
  
  @Key("Linear")
  public String Linear();
  
  @Key("Please_select_between_stacking_and_destacking")
  public String pleaseSelectBetweenStackingAndDestacking();
  
  @Key("RELATIVE")
  public String RELATIVE();
  
  /**
   * Unlike valueOutOfRange, the bounds arrive as Strings, so any number formatting is left to the
   * caller.
   */
  @Key("optimove_percentage_validation_error")
  public String optimovePercentageValidationError(String minimum, String maximum);
  
  @Key("COMMAND_MOVE")
  public String commandMove();
  
  @Key("Suppress")
  public String Suppress();
  
  @Key("optiMoveNotAvailable")
  public String optiMoveNotAvailable();
  
  @Key("Destacking")
  public String Destacking();
  
  @Key("Set")
  public String Set();
  
  @Key("Type")
  public String Type();
  
  @Key("commentOnThisSuppressedNode")
  public String commentOnThisSuppressedNode();
  
  @Key("From_point")
  public String fromPoint();
  
  @Key("nodeList")
  public String nodeList();
  
  @Key("Use_shared_parameters")
  public String useSharedParameters();
  
  @Key("Teach_test")
  public String teachTest();
  
  @Key("Error_Time_Not_Positive")
  public String errorTimeNotPositive();
  
  @Key("Compliant")
  public String Compliant();
  
  @Key("fileProgram")
  public String fileProgram();
  
  @Key("Illegal_Value")
  public String illegalValue();
  
  @Key("destackingDescription")
  public String destackingDescription();
  
  @Key("Assignment_Operator_A_whole_number")
  public String assignmentOperatorAWholeNumber();
  
  @Key("Positions_on_a_line")
  public String positionsOnALine();
  
  @Key("OPTIMOVE")
  public String OPTIMOVE();
  
  @Key("selectSeekType")
  public String selectSeekType();
  
  @Key("distance")
  public String distance();
  
  @Key("Simple")
  public String Simple();
  
  @Key("Move")
  public String Move();
  
  @Key("optimove_acceleration")
  public String optimoveAcceleration();
  
  @Key("COMMAND_EMPTY")
  public String commandEmpty();
  
  @Key("ABSOLUTE")
  public String ABSOLUTE();
  
  @Key("Add_Waypoint")
  public String addWaypoint();
  
  @Key("TOKEN_DIGITAL_INPUT_ABBREV")
  public String tokenDigitalInputAbbrev();
  
  @Key("Not_a_Number")
  public String notANumber();
  
  @Key("List")
  public String List();
  
  @Key("resetSettings")
  public String resetSettings();
  
  @Key("Limits")
  public String Limits();
  
  @Key("Assignment_Operator_Request_the_operator_for")
  public String assignmentOperatorRequestTheOperatorFor();
  
  @Key("slowEffort")
  public String slowEffort();
  
  @Key("Variable_name_already_exists")
  public String variableNameAlreadyExists();
  
  @Key("Set_this_point")
  public String setThisPoint();
  
  /**
   * Everything after the underscore is lower-cased in the method name, turning Error_ParseError
   * into errorParseerror.
   */
  @Key("Error_ParseError")
  public String errorParseerror();
  
  @Key("Set_this_waypoint")
  public String setThisWaypoint();
  
  @Key("TOKEN_ANALOG_OUTPUT_ABBREV")
  public String tokenAnalogOutputAbbrev();
  
  @Key("fileSaveProgramAs")
  public String fileSaveProgramAs();
  
  @Key("toPointDot")
  public String toPointDot();
  
  @Key("Absolute_values")
  public String absoluteValues();
  
  /**
   * Keeps the key's capitalised form as its name and takes the move type as a String.
   */
  @Key("DirectionDescription")
  public String DirectionDescription(String moveType);
  
  @Key("Change_this_Position")
  public String changeThisPosition();
  
  /**
   * The key is spelled Robot_is_alread_at_this_position and the method mirrors it.
   */
  @Key("Robot_is_alread_at_this_position")
  public String robotIsAlreadAtThisPosition();
  
  @Key("Frame")
  public String Frame();
  
  @Key("Edit_Pose")
  public String editPose();
  
  /**
   * SUPPRESS_EXPLANATION and suppressExplanation further down are two different keys bound to
   * overloads of one method name: the no-argument call uses this key, the one taking a String uses
   * the other.
   */
  @Key("SUPPRESS_EXPLANATION")
  public String suppressExplanation();
  
  @Key("FIXED")
  public String FIXED();
  
  @Key("fileSaveAll")
  public String fileSaveAll();
  
  @Key("speedLimits")
  public String speedLimits();
  
  @Key("programTree")
  public String programTree();
  
  @Key("jointAngles")
  public String jointAngles();
  
  @Key("listMoveToThePosition")
  public String listMoveToThePosition();
  
  @Key("undefinedPosition")
  public String undefinedPosition();
  
  @Key("COMMAND_PATTERN")
  public String commandPattern();
  
  @Key("COMMAND_WAIT")
  public String commandWait();
  
  /**
   * Variable and VARIABLE are separate keys that differ only in case, as are Time and TIME.
   */
  @Key("Variable")
  public String Variable();
  
  @Key("testNode")
  public String testNode();
  
  @Key("CannotConvertToMoveJ")
  public String CannotConvertToMoveJ();
  
  @Key("Assignment_Operator_A_text_string")
  public String assignmentOperatorATextString();
  
  /**
   * Takes the waypoint as a String.
   */
  @Key("waypointIsLinkedTo")
  public String waypointIsLinkedTo(String waypoint);
  
  @Key("forceTestButtonDescription")
  public String forceTestButtonDescription();
  
  @Key("Set_Digital_Output")
  public String setDigitalOutput();
  
  @Key("TOKEN_OUTPUT_ABBREV")
  public String tokenOutputAbbrev();
  
  @Key("Basic_tab")
  public String basicTab();
  
  @Key("optimove_speed")
  public String optimoveSpeed();
  
  @Key("TIME")
  public String TIME();
  
  @Key("SetTCP")
  public String SetTCP();
  
  @Key("fromPointDot")
  public String fromPointDot();
  
  @Key("Structure")
  public String Structure();
  
  @Key("COMMAND_STACK_TYPE_SELECT")
  public String commandStackTypeSelect();
  
  @Key("SHARED")
  public String SHARED();
  
  @Key("Assignment_Operator_Operator_message")
  public String assignmentOperatorOperatorMessage();
  
  @Key("Time")
  public String Time();
  
  @Key("jointAnglesNotSupported")
  public String jointAnglesNotSupported();
  
  @Key("insertProgramLinesHere")
  public String insertProgramLinesHere();
  
  @Key("Direction")
  public String Direction();
  
  @Key("programLoopsForever")
  public String programLoopsForever();
  
  @Key("setSinglePulse")
  public String setSinglePulse();
  
  @Key("Set_total_payload_to")
  public String setTotalPayloadTo();
  
  @Key("Move_the_robot_to_a_variable_position")
  public String moveTheRobotToAVariablePosition();
  
  @Key("Add_Circle_Move")
  public String addCircleMove();
  
  @Key("EnableOptiMove")
  public String EnableOptiMove();
  
  @Key("No_Wait")
  public String noWait();
  
  @Key("PLACEHOLDER_VARIABLE")
  public String placeholderVariable();
  
  @Key("Remove_this_waypoint")
  public String removeThisWaypoint();
  
  @Key("Assignment_Operator_Yes_or_No")
  public String assignmentOperatorYesOrNo();
  
  @Key("use_new_payload_node")
  public String useNewPayloadNode();
  
  @Key("Use_active_tcp_as_cog")
  public String useActiveTcpAsCog();
  
  @Key("Use_variable")
  public String useVariable();
  
  @Key("sequenceAfterEnd")
  public String sequenceAfterEnd();
  
  @Key("Wait_xxx")
  public String waitXxx();
  
  @Key("simpleForceDescription")
  public String simpleForceDescription();
  
  @Key("advancedOptions")
  public String advancedOptions();
  
  @Key("Joint_Acceleration")
  public String jointAcceleration();
  
  @Key("Delete_Circle_Move_Header")
  public String deleteCircleMoveHeader();
  
  @Key("Use_shared_process_blend_radius")
  public String useSharedProcessBlendRadius();
  
  @Key("notAValidPose")
  public String notAValidPose();
  
  @Key("fastEffort")
  public String fastEffort();
  
  @Key("OptiMoveDescription")
  public String OptiMoveDescription();
  
  @Key("MachineOperator")
  public String MachineOperator();
  
  @Key("stackingDescription")
  public String stackingDescription();
  
  @Key("Error_analog_output_range_volts")
  public String errorAnalogOutputRangeVolts();
  
  @Key("Error_analog_output_range_amps")
  public String errorAnalogOutputRangeAmps();
  
  @Key("Positions_in_a_box")
  public String positionsInABox();
  
  @Key("Expression")
  public String Expression();
  
  /**
   * Takes a single bound as a double plus its unit, unlike valueOutOfRange, which takes both
   * bounds.
   */
  @Key("maximumNumericValue")
  public String maximumNumericValue(double value, String unit);
  
  @Key("Add_waypoint_after")
  public String addWaypointAfter();
  
  @Key("Line")
  public String Line();
  
  @Key("A_list_of_positions")
  public String aListOfPositions();
  
  @Key("COMMAND_ACTION")
  public String commandAction();
  
  @Key("Specify_the_Position")
  public String specifyThePosition();
  
  @Key("Joint_Speed")
  public String jointSpeed();
  
  @Key("angleIsUndefined")
  public String angleIsUndefined();
  
  @Key("Delete_Circle_Move_Button")
  public String deleteCircleMoveButton();
  
  @Key("addBeforeStart")
  public String addBeforeStart();
  
  @Key("selectNodeFromNodeList")
  public String selectNodeFromNodeList();
  
  @Key("DirectionVector")
  public String DirectionVector();
  
  @Key("programRootNodeDescription")
  public String programRootNodeDescription();
  
  @Key("Blend_with_radius")
  public String blendWithRadius();
  
  /**
   * Overload of suppressExplanation() bound to a different key, taking the icon URL as a String.
   */
  @Key("suppressExplanation")
  public String suppressExplanation(String iconUrl);
  
  @Key("Action_card_Increment_installation_variable_with_one")
  public String actionCardIncrementInstallationVariableWithOne();
  
  /**
   * OptiMove and OPTIMOVE are distinct keys that differ only in case.
   */
  @Key("OptiMove")
  public String OptiMove();
  
  @Key("Motion")
  public String Motion();
  
  @Key("No_Action")
  public String noAction();
  
  @Key("Templates_tab")
  public String templatesTab();
  
  @Key("Advanced_tab")
  public String advancedTab();
  
  @Key("TOKEN_DIGITAL_OUTPUT_ABBREV")
  public String tokenDigitalOutputAbbrev();
  
  @Key("Tool_Acceleration")
  public String toolAcceleration();
  
  @Key("measuredDistance")
  public String measuredDistance(String measuredDistance, String unit);
  
  @Key("Relative_Motion_given_by_the_difference_between_from_and_to_positions")
  public String relativeMotionGivenByTheDifferenceBetweenFromAndToPositions();
  
  @Key("Add_waypoint_before")
  public String addWaypointBefore();
  
  @Key("unableToLinkWaypoints")
  public String unableToLinkWaypoints();
  
  @Key("Square")
  public String Square();
  
  @Key("Tool_Speed")
  public String toolSpeed();
  
  @Key("lineMoveToPositionX")
  public String lineMoveToPositionX(int position);
  
  @Key("Rename")
  public String Rename();
  
  @Key("Force")
  public String Force();

  /**
   * The Enum<PositionNodeType> parameter accepts any PositionNodeType constant, so one key covers
   * every position type instead of one method per constant.
   */
  @Key("positionType")
  public String positionType(Enum<PositionNodeType> type);

  /**
   * Same pattern as positionType, for any ParametersType constant.
   */
  @Key("parametersType")
  public String parametersType(Enum<ParametersType> type);

  /**
   * Lookup by a key string chosen at run time, outside the typed methods above.
   */
  public String get(String key);

  /**
   * Lets a caller test a key before passing it to get.
   */
  public boolean contains(String key);

  /**
   * Iterates the available keys.
   */
  public Iterable<String> getKeys();
}
