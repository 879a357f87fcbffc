// Stand-in for the host program's AutoCorrectionValidator.
package com.ur.swing.validation;

public class AutoCorrectionValidator {
}
