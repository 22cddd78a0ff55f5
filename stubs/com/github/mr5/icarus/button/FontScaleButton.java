// Stand-in for the Icarus rich-text editor (com.github.mr5.icarus, not served): the toolbar button
// for the "fontScale" command, whatever its name. Its popover picks the size and runs
// editor.toolbar.execCommand('fontScale', n) itself, n being one of the HTML font sizes 1 to 7
// (3 is the normal size; 0 changes nothing).
package com.github.mr5.icarus.button;

import android.widget.TextView;

import com.github.mr5.icarus.Icarus;

public class FontScaleButton extends TextViewButton {

    public FontScaleButton(TextView textView, Icarus icarus) {
        super(textView, icarus);
    }

    @Override
    public String getCommand() {
        return "fontScale";
    }
}
