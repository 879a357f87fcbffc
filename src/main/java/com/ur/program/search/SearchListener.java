package com.ur.program.search;

/**
 * Told the word the user applied in the search field.
 */
public interface SearchListener {

    void searchWordEvent(String word);
}
