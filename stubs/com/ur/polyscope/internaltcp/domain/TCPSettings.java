// Stand-in for the host program's TCPSettings.
package com.ur.polyscope.internaltcp.domain;

public class TCPSettings {
}
