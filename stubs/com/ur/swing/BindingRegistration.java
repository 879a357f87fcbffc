// Stand-in for the host program's BindingRegistration.
package com.ur.swing;

public class BindingRegistration {
}
