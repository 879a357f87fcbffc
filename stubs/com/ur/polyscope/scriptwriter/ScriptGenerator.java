// Stand-in for the host program's ScriptGenerator.
package com.ur.polyscope.scriptwriter;

public class ScriptGenerator {
}
