// Stand-in for the host program's SubProgramCard.
package com.ur.view.program.subprogramnode;

public class SubProgramCard {
}
