// Stand-in for the host program's ScriptGenerator.
package com.ur.polyscope.scriptwriter;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** A part of the program or installation that writes script. */
public interface ScriptGenerator {

	ScriptError getScriptError();

	/** The labels a failing line of this generator's script is reported with, in their order. */
	class ScriptError implements Serializable {

		private final Map<String, String> labels = new LinkedHashMap<>();

		public Map<String, String> getLabels() {
			return labels;
		}
	}
}
