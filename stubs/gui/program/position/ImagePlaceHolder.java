// Stand-in for the host program's ImagePlaceHolder.
package gui.program.position;

public class ImagePlaceHolder {
}
