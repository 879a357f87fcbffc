// Stand-in for the host program's LoadFileCompleted: told when a file has been loaded.
package com.ur.polyscope.viewfacade.lang;

import java.io.File;

public interface LoadFileCompleted {

	void loadFileCompleted(File file);
}
