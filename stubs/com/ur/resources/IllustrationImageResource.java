// Stand-in for the host program's IllustrationImageResource.
package com.ur.resources;

public class IllustrationImageResource {
}
