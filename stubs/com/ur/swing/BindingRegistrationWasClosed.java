// Stand-in for the host program's BindingRegistrationWasClosed.
package com.ur.swing;

public class BindingRegistrationWasClosed {
}
