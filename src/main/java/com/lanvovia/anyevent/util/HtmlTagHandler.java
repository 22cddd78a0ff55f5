package com.lanvovia.anyevent.util;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders the list tags that StringsUtil.fromHtml renames before parsing (Html.fromHtml has no
 * list support of its own): an unordered item starts with a bullet, an ordered one with its
 * number, each nested list one indent deeper. Renamed span tags are dropped, keeping their text.
 */
class HtmlTagHandler implements Html.TagHandler {

    private static final String UL_TAG = "HTML_ESCAPED_UL_TAG";
    private static final String OL_TAG = "HTML_ESCAPED_OL_TAG";
    private static final String LI_TAG = "HTML_ESCAPED_LI_TAG";
    private static final String INDENT = "    ";

    /** One entry per open list: -1 for an unordered list, else the last number used. */
    private final Deque<Integer> mLists = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (UL_TAG.equalsIgnoreCase(tag)) {
            handleList(opening, -1, output);
        } else if (OL_TAG.equalsIgnoreCase(tag)) {
            handleList(opening, 0, output);
        } else if (LI_TAG.equalsIgnoreCase(tag)) {
            if (opening) {
                startLine(output);
                for (int i = 1; i < mLists.size(); i++) {
                    output.append(INDENT);
                }
                Integer number = mLists.peekFirst();
                if (number == null || number < 0) {
                    output.append("\u2022 ");
                } else {
                    mLists.removeFirst();
                    mLists.addFirst(number + 1);
                    output.append(String.valueOf(number + 1)).append(". ");
                }
            } else {
                startLine(output);
            }
        }
    }

    private void handleList(boolean opening, int start, Editable output) {
        if (opening) {
            mLists.addFirst(start);
        } else if (!mLists.isEmpty()) {
            mLists.removeFirst();
        }
        startLine(output);
    }

    private static void startLine(Editable output) {
        int length = output.length();
        if (length > 0 && output.charAt(length - 1) != '\n') {
            output.append('\n');
        }
    }
}
