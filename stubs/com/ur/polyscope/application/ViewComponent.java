// Stand-in for the host program's ViewComponent.
package com.ur.polyscope.application;

public class ViewComponent {
}
