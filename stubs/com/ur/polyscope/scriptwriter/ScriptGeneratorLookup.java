// Stand-in for the host program's ScriptGeneratorLookup.
package com.ur.polyscope.scriptwriter;

import java.util.LinkedHashMap;
import java.util.Map;

/** Which generator wrote which lines of a script. */
public class ScriptGeneratorLookup {

	private final Map<Range, ScriptGenerator> generators = new LinkedHashMap<>();

	public void add(Range range, ScriptGenerator generator) {
		generators.put(range, generator);
	}

	/** The innermost generator whose lines hold the position (the one starting last), or null. */
	public ScriptGenerator findScriptGenerator(ScriptWriter.ScriptPosition position) {
		Range found = null;
		for (Range range : generators.keySet()) {
			if (range.contains(position) && (found == null || found.getStart().less(range.getStart()))) {
				found = range;
			}
		}
		return found == null ? null : generators.get(found);
	}

	/** From start up to, not including, next. */
	public static class Range {

		private final ScriptWriter.ScriptPosition start;
		private final ScriptWriter.ScriptPosition next;

		public Range(ScriptWriter.ScriptPosition start, ScriptWriter.ScriptPosition next) {
			this.start = start;
			this.next = next;
		}

		public ScriptWriter.ScriptPosition getStart() {
			return start;
		}

		public ScriptWriter.ScriptPosition getNext() {
			return next;
		}

		boolean contains(ScriptWriter.ScriptPosition position) {
			return !position.less(start) && position.less(next);
		}
	}
}
