// Stand-in for the host program's Settings.
package com.ur.view;

public class Settings {
}
