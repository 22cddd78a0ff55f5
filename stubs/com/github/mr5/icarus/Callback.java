// Stand-in for the Icarus rich-text editor (com.github.mr5.icarus, not served): what
// Icarus.getContent answers to, on the main thread, with the editor's content as JSON
// ({"content": "<html>"}, read back with entity.Html).
package com.github.mr5.icarus;

public interface Callback {
    void run(String params);
}
