// Stand-in for the host program's PoseEditorListener.
package com.ur.move.poseeditor;

public interface PoseEditorListener {

	void handleNewPose(PoseRequest poseRequest);
}
