// Stand-in for the host program's Recipe.
package com.ur.lang.react;

public class Recipe {
}
