// Stand-in for the Icarus rich-text editor (com.github.mr5.icarus, not served): the toolbar made
// of TextViewButtons. Icarus addresses a button by the command it runs (its name, for most
// buttons) to show the format at the selection, and to open its popover.
package com.github.mr5.icarus;

import com.github.mr5.icarus.button.TextViewButton;

import java.util.ArrayList;
import java.util.List;

public class TextViewToolbar implements Toolbar {

    private final List<TextViewButton> buttons = new ArrayList<>();

    public void addButton(TextViewButton button) {
        buttons.add(button);
    }

    @Override
    public void setButtonActivated(String name, boolean activated) {
        for (TextViewButton button : buttons) {
            if (name.equals(button.getCommand())) {
                button.setActivated(activated);
            }
        }
    }

    @Override
    public void setButtonEnabled(String name, boolean isEnabled) {
        for (TextViewButton button : buttons) {
            if (name.equals(button.getCommand())) {
                button.setEnabled(isEnabled);
            }
        }
    }

    @Override
    public void resetButtonsStatus() {
        for (TextViewButton button : buttons) {
            button.setActivated(false);
            button.setEnabled(true);
        }
    }

    /**
     * Opens the popover of the button named id: html is what the popover shows (the selection's
     * JSON or text) and title its second value (the callback name, or the selected text).
     */
    @Override
    public void popover(String id, String title, String html) {
        for (TextViewButton button : buttons) {
            if (id.equals(button.getCommand()) && button.getPopover() != null) {
                button.getPopover().show(html, title);
                return;
            }
        }
    }
}
