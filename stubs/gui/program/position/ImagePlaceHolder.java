// Stand-in for the host program's ImagePlaceHolder.
package gui.program.position;

import com.ur.i18n.TextResource;
import com.ur.swing.ViewContext;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Shown instead of the robot's pose when a waypoint is undefined or cannot be reached. */
public class ImagePlaceHolder extends JPanel {

	public ImagePlaceHolder(boolean undefined, boolean unreachable, ViewContext viewContext, Dimension size) {
		super(new BorderLayout());
		TextResource text = viewContext.getTextResource(TextResource.class);
		add(new JLabel(undefined ? text.undefinedWaypoint() : unreachable ? text.unreachableWaypoint() : "",
				SwingConstants.CENTER));
		setPreferredSize(size);
	}
}
