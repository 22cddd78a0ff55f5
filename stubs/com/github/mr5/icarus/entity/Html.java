// Stand-in for the Icarus rich-text editor (com.github.mr5.icarus, not served): the editor's
// content as Icarus.getContent hands it over ({"content": "<html>"}).
package com.github.mr5.icarus.entity;

public class Html {

    private String content;

    public String getContent() {
        return content;
    }
}
