// Stand-in for the host program's URMath.
package com.ur.polyscope.viewfacade.lang;

public class URMath {
}
