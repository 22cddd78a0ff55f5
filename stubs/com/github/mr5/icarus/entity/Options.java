// Stand-in for the Icarus rich-text editor (com.github.mr5.icarus, not served): the editor's
// settings: the hint shown while it is empty, and whether pasted text loses its formatting.
package com.github.mr5.icarus.entity;

public class Options {

    private String placeholder = "";
    private boolean cleanPaste;

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isCleanPaste() {
        return cleanPaste;
    }

    public void setCleanPaste(boolean cleanPaste) {
        this.cleanPaste = cleanPaste;
    }
}
