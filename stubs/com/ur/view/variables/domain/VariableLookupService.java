// Stand-in for the host program's VariableLookupService.
package com.ur.view.variables.domain;

public class VariableLookupService {
}
