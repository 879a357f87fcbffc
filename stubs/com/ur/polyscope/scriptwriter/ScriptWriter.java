// Stand-in for the host program's ScriptWriter.
package com.ur.polyscope.scriptwriter;

public class ScriptWriter {
}
