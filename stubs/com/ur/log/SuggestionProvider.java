// Stand-in for the host program's SuggestionProvider.
package com.ur.log;

public interface SuggestionProvider {
}
