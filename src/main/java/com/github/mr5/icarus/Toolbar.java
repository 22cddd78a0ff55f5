/*
 * Contract for driving the state of named toolbar buttons and showing HTML popovers.
 */
package com.github.mr5.icarus;

public interface Toolbar {
    void setButtonActivated(String name, boolean activated);

    void setButtonEnabled(String name, boolean isEnabled);

    void resetButtonsStatus();

    void popover(String id, String title, String html);
}
