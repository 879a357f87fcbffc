// Stand-in for the host program's HMC.
package com.ur.view.hmc;

public class HMC {
}
