// Stand-in for the Icarus rich-text editor (com.github.mr5.icarus, not served): a link in the
// editor as it travels as JSON between the page and a popover: its text and its URL.
package com.github.mr5.icarus.entity;

public class Link {

    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
