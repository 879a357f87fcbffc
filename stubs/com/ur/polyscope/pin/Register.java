// Stand-in for the host program's Register.
package com.ur.polyscope.pin;

public class Register {
}
