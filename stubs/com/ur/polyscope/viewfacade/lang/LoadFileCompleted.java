// Stand-in for the host program's LoadFileCompleted.
package com.ur.polyscope.viewfacade.lang;

public class LoadFileCompleted {
}
