// Stand-in for the host program's PositionReference.
package com.ur.move;

import com.ur.lang.naming.NamedEntity;
import com.ur.move.poseeditor.PoseRequest;
import com.ur.polyscope.valueobjects.value.ToolPosition;

/** A named robot position that others can refer to by its name. */
public interface PositionReference extends NamedEntity {

	boolean isUndefined();

	ToolPosition getToolPosition();

	void setPositionFrom(PoseRequest poseRequest);
}
