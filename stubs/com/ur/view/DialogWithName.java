// Stand-in for the host program's DialogWithName.
package com.ur.view;

public enum DialogWithName {
}
