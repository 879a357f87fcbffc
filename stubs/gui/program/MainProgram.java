// Stand-in for the host program's MainProgram.
package gui.program;

public class MainProgram {
}
