// Stand-in for the host program's ViewImageResource.
package com.ur.resources;

public class ViewImageResource {
}
