package com.ur.program.search;

/**
 * Shows the state of a program search. SearchBackendService hands it each new result.
 */
public interface SearchView {

    void updateUI(SearchModel searchModel);
}
