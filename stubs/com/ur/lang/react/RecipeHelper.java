// Stand-in for the host program's RecipeHelper.
package com.ur.lang.react;

public class RecipeHelper {
}
