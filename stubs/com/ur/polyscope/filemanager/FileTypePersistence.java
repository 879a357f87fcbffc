// Stand-in for the host program's FileTypePersistence.
package com.ur.polyscope.filemanager;

public class FileTypePersistence {
}
