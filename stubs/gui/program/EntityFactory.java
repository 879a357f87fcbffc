// Stand-in for the host program's EntityFactory.
package gui.program;

public class EntityFactory {
}
