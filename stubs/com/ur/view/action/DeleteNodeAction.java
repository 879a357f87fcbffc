// Stand-in for the host program's DeleteNodeAction.
package com.ur.view.action;

public class DeleteNodeAction {
}
