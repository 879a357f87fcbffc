// Stand-in for the host program's HelpLoader.
package com.ur.view.help;

public class HelpLoader {
}
