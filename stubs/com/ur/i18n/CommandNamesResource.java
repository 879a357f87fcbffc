// Stand-in for the host program's CommandNamesResource.
package com.ur.i18n;

/** The names of the program's commands, as the user sees them. */
public interface CommandNamesResource {

	String Waypoint();

	String Position();

	String MoveJ();

	String MoveL();

	String MoveP();

	String Direction();

	String Force();

	String geomPoint();

	String Stack();

	String Destack();

	String Wait();

	String Action();

	String Timer();

	String Program();

	String Pattern();

	String CircleMove();

	String Move();

	String Set();

	String Popup();

	String Halt();

	String Comment();

	String Folder();

	String Loop();

	String Call();

	String Assignment();

	String If();

	String Script();

	String Event();

	String Thread();

	String Pallet();
}
