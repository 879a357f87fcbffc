// Stand-in for the host program's TCP.
package com.ur.polyscope.tcp;

public class TCP {
}
