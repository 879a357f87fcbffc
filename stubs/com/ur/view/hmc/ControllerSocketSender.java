// Stand-in for the host program's ControllerSocketSender.
package com.ur.view.hmc;

public class ControllerSocketSender {
}
