// Stand-in for the host program's ControllerInterface.
package com.ur.polyscope.controllerinterface;

public class ControllerInterface {
}
