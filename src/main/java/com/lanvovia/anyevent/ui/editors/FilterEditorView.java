/*
 * Callbacks the filter presenter uses to end the editor, either returning the chosen values or
 * backing out.
 */
package com.lanvovia.anyevent.ui.editors;

import com.lanvovia.anyevent.ui.base.MvpView;

interface FilterEditorView extends MvpView {

    void navigateToEntityScreen();
    void close();

}
