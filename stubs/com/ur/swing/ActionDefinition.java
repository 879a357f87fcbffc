// Stand-in for the host program's ActionDefinition.
package com.ur.swing;

public class ActionDefinition {

	/** The kind of button an action is shown as, kept under the action's "Function" key. */
	public enum Function {
		PRIMARY, SECONDARY, INLINE_ACTION, PRIMARY_INLINE_ACTION, POPUP_MENU_ITEM
	}
}
