// Stand-in for the host program's FormBuilder.
package com.ur.swing;

public class FormBuilder {
}
