// Stand-in for the host program's ShutdownVeto.
package com.ur.polyscope.system;

public class ShutdownVeto {
}
