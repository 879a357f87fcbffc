// Stand-in for the host program's DecimalFormatFactory.
package com.ur.lang;

public class DecimalFormatFactory {
}
