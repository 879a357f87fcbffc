// Stand-in for the host program's KinematicsControllerRPC.
package com.ur.view.hmc;

public class KinematicsControllerRPC {
}
