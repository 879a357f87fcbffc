/*
 * Tests the rename, link and unlink buttons of a waypoint's card. The user is shown in a window,
 * so the combo box of names can pop up, and each test inserts Moves and works on their first
 * waypoints. A rename queues the answer to the name dialog and then clicks the rename button of
 * the selected waypoint's card. Linking through the list gives the waypoint the chosen name and
 * links it to the waypoint that has that name; unlinking gives it a different name. The helpers
 * find the view in the current card and collect its components depth first, in the order of
 * layout.
 */
package com.ur.program.waypoint.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.program.waypoint.WaypointSteps;

import gui.main.ScreenUser;
import gui.program.position.WaypointNode;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Naming and linking waypoints on their card, with the rename, link and unlink buttons. */
public class LinkWaypointViewTest {

	private static ScreenUser user;
	private static JFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
		// Shown in a window, so that the list of names can pop up.
		frame = user.showInWindow();
	}

	@AfterClass
	public static void close() throws Exception {
		// The window is disposed on the event thread, as Swing expects.
		user.onScreen(() -> frame.dispose());
	}

	@Test
	public void renameThenLinkFromTheListAndUnlink() throws Exception {
		WaypointNode first = insertMove();
		WaypointNode second = insertMove();
		user.onScreen(() -> first.setSelected());
		// The rename goes to the selected waypoint, so first must be selected before it.
		rename("Pick");
		assertEquals("Pick", first.getName());
		user.onScreen(() -> second.setSelected());
		user.onScreen(() -> {
			// The link button opens the list of the waypoints' names; "Pick" is chosen.
			buttons().get(2).doClick();
		});
		user.onScreen(() -> {
			// The view's only combo box is the list of names, so the first one found is that list.
			JComboBox<?> names = in(view(), JComboBox.class).get(0);
			assertTrue(names.isPopupVisible());
			names.setSelectedItem("Pick");
			// Picking "Pick" links second to first; the popup is then closed.
			names.setPopupVisible(false);
		});
		assertEquals("Pick", second.getName());
		assertTrue(second.isLinkedTo(first));
		user.onScreen(() -> {
			JComboBox<?> names = in(view(), JComboBox.class).get(0);
			assertTrue("the linked name shows in the list", names.isShowing());
			assertEquals("Pick", names.getSelectedItem());
			// Index 1 is the unlink button.
			buttons().get(1).doClick();
		});
		assertFalse(second.isLinkedTo(first));
		// Unlinking gives second a new name, while first keeps "Pick".
		assertNotEquals("Pick", second.getName());
		assertEquals("Pick", first.getName());
	}

	@Test
	public void namesStayUniqueWhereTheyCannotLinkAndLinkedWaypointsAreRenamedTogether() throws Exception {
		WaypointNode variable = insertMove();
		WaypointNode fixed = insertMove();
		WaypointNode linked = insertMove();
		user.onScreen(() -> {
			variable.setName("Shelf");
			// A variable waypoint holds the name "Shelf", so that name cannot be reached by
			// linking.
			variable.setPositionNodeType(PositionNodeType.VARIABLE);
			fixed.setSelected();
		});
		// The fixed waypoint's own name, which each refused rename must leave in place.
		String own = fixed.getName();
		// A variable waypoint cannot be linked, and the default name is not taken.
		rename("Shelf");
		// "Shelf" is refused because its holder is variable and cannot be linked.
		assertEquals(own, fixed.getName());
		// The default name is refused as well, so fixed keeps its own name.
		rename(WaypointNode.DEFAULT_NAME);
		assertEquals(own, fixed.getName());
		// Giving linked the same name as fixed is enough to link them.
		user.onScreen(() -> linked.setName(own));
		assertTrue(linked.isLinkedTo(fixed));
		// Renaming one of two linked waypoints renames both, and they stay linked.
		rename("Place");
		assertEquals("Place", fixed.getName());
		assertEquals("Place", linked.getName());
		assertTrue(linked.isLinkedTo(fixed));
	}

	private static WaypointNode insertMove() throws Exception {
		WaypointNode[] waypoint = new WaypointNode[1];
		// A one-element array carries the waypoint out of the event-thread block.
		user.onScreen(() -> waypoint[0] = WaypointSteps.insertMove(user));
		return waypoint[0];
	}

	private static void rename(String name) throws Exception {
		ScreenUser.answerNextDialog(name, "OK");
		// The dialog answer is queued before the click that opens the dialog.
		user.onScreen(() -> user.named(JButton.class, LinkWaypointView.RENAME_WAYPOINT).doClick());
	}

	private static LinkWaypointView view() {
		return user.inCard(LinkWaypointView.class, null).get(0);
	}

	/** Rename, unlink and link, in layout order. */
	private static List<JButton> buttons() {
		return in(view(), JButton.class);
	}

	private static <T> List<T> in(Component component, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(component)) {
			found.add(type.cast(component));
		}
		// Combo boxes are not searched inside, so the arrow button that Swing puts in a JComboBox
		// is not counted among the view's buttons.
		if (component instanceof Container && !(component instanceof JComboBox)) {
			for (Component child : ((Container) component).getComponents()) {
				found.addAll(in(child, type));
			}
		}
		return found;
	}
}
