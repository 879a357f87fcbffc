// Stand-in for the host program's SubProgramCard.
package com.ur.view.program.subprogramnode;

import com.ur.swing.CardPanel;

public class SubProgramCard extends CardPanel {
}
