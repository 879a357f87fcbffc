package com.ur.program.nodes.assignment;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.internal.TextResource;
import com.ur.resources.ViewImageResource;

import gui.program.AssignmentNode;

import javax.inject.Inject;
import javax.swing.Icon;

/**
 * Renders AssignmentNode rows as "variable:=value", where the value is the expression or the
 * operator who is asked for it. A node that is not defined yet shows only the command's name.
 */
public class AssignmentNodeRenderer implements ProgramTreeNodeRenderer {

	private final TextResource textResource;

	@Inject
	public AssignmentNodeRenderer(TextResource textResource) {
		this.textResource = textResource;
	}

	@Override
	public boolean isSupported(AbstractProgramNode programNode) {
		return programNode instanceof AssignmentNode;
	}

	@Override
	public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
		return isNodeDefined ? ViewImageResource.programAssignment() : ViewImageResource.programAssignmentUndefined();
	}

	@Override
	public String getText(AbstractProgramNode node, boolean isNodeDefined) {
		AssignmentNode assignmentNode = (AssignmentNode) node;
		if (assignmentNode.getVariableName() == null) {
			return textResource.commandAssignment();
		}
		String value = assignmentNode.isValueFromOperator() ? textResource.commandAssignmentOperator()
				: assignmentNode.getExpression();
		return assignmentNode.getVariableName() + ":=" + value;
	}
}
