// Stand-in for the host program's DirectionsLookup.
package gui.program.direction;

public class DirectionsLookup {

	/** The directions along the axes of a feature. */
	public enum Direction {
		XPlus(1, 0, 0), XMinus(-1, 0, 0), YPlus(0, 1, 0), YMinus(0, -1, 0), ZPlus(0, 0, 1), ZMinus(0, 0, -1);

		private final int x;
		private final int y;
		private final int z;

		Direction(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		/** The direction as a pose whose position is the unit vector, "p[0,0,-1,0,0,0]" for ZMinus. */
		public String getPoseString() {
			return "p[" + x + "," + y + "," + z + ",0,0,0]";
		}
	}
}
