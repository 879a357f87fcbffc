// Stand-in for the host program's PoseRequest.
package com.ur.move.poseeditor;

public class PoseRequest {
}
