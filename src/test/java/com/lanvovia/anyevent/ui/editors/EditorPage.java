package com.lanvovia.anyevent.ui.editors;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.github.mr5.icarus.Icarus;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test fixture: plays the part of the Icarus editor page in a WebView that runs no script under
 * Robolectric. It reports the page ready, and answers the editor's content requests with the text
 * "typed" into it, through the JavaScript bridge the page would call.
 */
public final class EditorPage {
    private static final Pattern GET_CONTENT = Pattern.compile("editor\\.getContent\\(\"([^\"]+)\"\\)");

    private final WebView mWebView;

    public EditorPage(WebView webView) {
        mWebView = webView;
    }

    private Icarus.Bridge bridge() {
        return (Icarus.Bridge) shadowOf(mWebView).getJavascriptInterface("IcarusBridge");
    }

    /** The page has loaded and its script has started. */
    public void ready() {
        bridge().ready();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last script the editor ran in the page. */
    public String lastScript() {
        return shadowOf(mWebView).getLastEvaluatedJavascript();
    }

    /** Answers the editor's pending content request with what the user typed. */
    public void answerContent(String html) {
        Matcher request = GET_CONTENT.matcher(String.valueOf(lastScript()));
        if (!request.find()) {
            throw new AssertionError("the editor asked for no content: " + lastScript());
        }
        JsonObject content = new JsonObject();
        content.addProperty("content", html);
        bridge().callback(request.group(1), content.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
