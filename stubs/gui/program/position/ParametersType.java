// Stand-in for the host program's ParametersType.
package gui.program.position;

/** How a position's motion is parametrised. */
public enum ParametersType {
	SHARED, ABSOLUTE, OPTIMOVE, TIME;

	public static ParametersType getType(PositionNode node) {
		if (node.isUsingSharedParameters()) {
			return SHARED;
		}
		if (node.isUsingNextMotionTime()) {
			return TIME;
		}
		return node.isUsingOptiMove() ? OPTIMOVE : ABSOLUTE;
	}

	/** The types a process move offers: all but TIME. */
	public static ParametersType[] withoutTime() {
		return new ParametersType[] { SHARED, ABSOLUTE, OPTIMOVE };
	}
}
