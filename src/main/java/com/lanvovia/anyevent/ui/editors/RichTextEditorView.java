/*
 * Callbacks the rich text presenter uses to end the editor, either returning the content or
 * backing out.
 */
package com.lanvovia.anyevent.ui.editors;

import com.lanvovia.anyevent.ui.base.MvpView;

interface RichTextEditorView extends MvpView {

    void navigateToEntityScreen();
    void close();

}
