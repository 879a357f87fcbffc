// Stand-in for the host program's HelpIdAssigner.
package com.ur.swing.help;

public class HelpIdAssigner {
}
