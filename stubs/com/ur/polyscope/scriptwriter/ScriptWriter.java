// Stand-in for the host program's ScriptWriter.
package com.ur.polyscope.scriptwriter;

/** Collects a script line by line. */
public class ScriptWriter {

	private final StringBuilder script = new StringBuilder();
	private int nextLine = 1;

	public void appendLine(String code) {
		script.append(code).append('\n');
		nextLine++;
	}

	/** The start of the line written next. */
	public ScriptPosition getPosition() {
		return new ScriptPosition(nextLine);
	}

	@Override
	public String toString() {
		return script.toString();
	}

	/** A line (from 1) and a column (from 1; 0 when only the line is known) in a script. */
	public static class ScriptPosition {

		private final int line;
		private final int column;

		public ScriptPosition(int line) {
			this(line, 0);
		}

		public ScriptPosition(int line, int column) {
			this.line = line;
			this.column = column;
		}

		public int getLine() {
			return line;
		}

		public int getColumn() {
			return column;
		}

		public ScriptPosition add(ScriptPosition other) {
			return new ScriptPosition(line + other.line, column + other.column);
		}

		public boolean less(ScriptPosition other) {
			return line < other.line || (line == other.line && column < other.column);
		}

		public boolean larger(ScriptPosition other) {
			return other.less(this);
		}

		/** This position's offset in the script, kept within the script. */
		public int index(String script) {
			int offset = 0;
			for (int l = 1; l < line && offset < script.length(); l++) {
				int end = script.indexOf('\n', offset);
				offset = end < 0 ? script.length() : end + 1;
			}
			return Math.min(script.length(), offset + Math.max(column - 1, 0));
		}

		/** The position just after the script's last character. */
		public static ScriptPosition getEndPostion(String script) {
			int lines = 1;
			for (int i = 0; i < script.length(); i++) {
				if (script.charAt(i) == '\n') {
					lines++;
				}
			}
			return new ScriptPosition(lines, script.length() - script.lastIndexOf('\n') - 1);
		}

		@Override
		public String toString() {
			return line + ":" + column;
		}
	}
}
