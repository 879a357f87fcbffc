// Stand-in for the host program's J3DComponent.
package com.ur.polyscope.visualizer.j3dcomponents;

public class J3DComponent {
}
