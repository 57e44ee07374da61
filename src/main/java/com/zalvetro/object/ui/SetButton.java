/*
 * Declares an interface with no members.
 */
package com.zalvetro.object.ui;

public interface SetButton {
}
