// Stand-in for the host program's AddNodeActionFactory.
package com.ur.view.actions;

public class AddNodeActionFactory {
}
