// Stand-in for the Icarus rich-text editor (com.github.mr5.icarus, not served): a toolbar button
// that turns the current block into a heading, or back into a paragraph when it already is one.
// The level comes from the button's name: "h1_button" runs and shows the "h1" command.
package com.github.mr5.icarus.button;

import android.widget.TextView;

import com.github.mr5.icarus.Icarus;

public class HeadingButton extends TextViewButton {

    public HeadingButton(TextView textView, Icarus icarus) {
        super(textView, icarus);
    }

    @Override
    public String getCommand() {
        String name = getName();
        if (name != null && name.matches("h[1-6](_.*)?")) {
            return name.substring(0, 2);
        }
        return name;
    }
}
