// Stand-in for the Icarus rich-text editor (com.github.mr5.icarus, not served): a toolbar button
// shown by a TextView. A tap runs the editor command named by the button's name (bold, italic,
// underline, strikethrough, ol, ul, blockquote, hr, alignLeft, alignCenter, alignRight, indent,
// outdent), or, when the button has a popover, asks the page for the selection and opens the
// popover with it. Its text colour shows its state, from the library's R colours: activated
// (the selection has the format), deactivated, disabled.
package com.github.mr5.icarus.button;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.github.mr5.icarus.Icarus;
import com.github.mr5.icarus.R;
import com.github.mr5.icarus.popover.Popover;

public class TextViewButton {

    protected final TextView textView;
    protected final Icarus icarus;
    private String name;
    private Popover popover;
    private boolean activated;

    public TextViewButton(TextView textView, Icarus icarus) {
        this.textView = textView;
        this.icarus = icarus;
        textView.setOnClickListener(v -> onClick());
        showState();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Popover getPopover() {
        return popover;
    }

    public void setPopover(Popover popover) {
        this.popover = popover;
    }

    /** The editor command this button runs and reports the state of; its name by default. */
    public String getCommand() {
        return name;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
        textView.setActivated(activated);
        showState();
    }

    public void setEnabled(boolean enabled) {
        textView.setEnabled(enabled);
        showState();
    }

    protected void onClick() {
        String command = getCommand();
        if (command == null) {
            return;
        }
        if (popover != null) {
            icarus.jsExec("editor.toolbar.popover(" + Icarus.toJsString(command) + ")");
        } else {
            icarus.jsExec("editor.toolbar.execCommand(" + Icarus.toJsString(command) + ")");
        }
    }

    private void showState() {
        int color;
        if (!textView.isEnabled()) {
            color = R.color.button_disabled;
        } else if (activated) {
            color = R.color.button_activated;
        } else {
            color = R.color.button_deactivated;
        }
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), color));
    }
}
