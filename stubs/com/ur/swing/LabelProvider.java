// Stand-in for the host program's LabelProvider.
package com.ur.swing;

public interface LabelProvider<T> {

	String getText(T value);
}
