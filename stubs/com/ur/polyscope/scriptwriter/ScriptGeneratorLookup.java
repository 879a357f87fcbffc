// Stand-in for the host program's ScriptGeneratorLookup.
package com.ur.polyscope.scriptwriter;

public class ScriptGeneratorLookup {
}
