// Stand-in for the host program's OnStartup: work run once when the host has started.
package gui.main;

public interface OnStartup {

	void onStartup();
}
