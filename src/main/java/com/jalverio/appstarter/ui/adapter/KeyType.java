/*
 * Kinds of key a keypad cell can be, including an empty spacer.
 */
package com.jalverio.appstarter.ui.adapter;

public enum KeyType {
    NUMBER,
    LETTER,
    DELETE,
    CLEAR,
    SPACER;
}
