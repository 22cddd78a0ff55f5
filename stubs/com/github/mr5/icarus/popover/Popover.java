// Stand-in for the Icarus rich-text editor (com.github.mr5.icarus, not served): the dialog a
// toolbar button opens instead of running its command. For the "link" button, params is the
// selected link as JSON (entity.Link) and callbackName names the page-side callback that
// Icarus.jsCallback answers with the edited Link (or Icarus.jsRemoveCallback drops). For other
// buttons, params is the text of the current line and the second value is the selected text.
package com.github.mr5.icarus.popover;

public interface Popover {
    void show(String params, String callbackName);
}
