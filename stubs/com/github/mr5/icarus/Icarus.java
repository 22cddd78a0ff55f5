// Stand-in for the Icarus rich-text editor (com.github.mr5.icarus, not served): edits rich text
// in a WebView and hands it back as HTML. render() loads a small editor page (a contenteditable
// block, class "simditor-body", whose script runs the toolbar's commands with the browser's
// editing commands); the page and this class talk through a JavaScript interface. Calls that need
// the page wait until it is ready. The page offers the app's scripts a minimal "$": $(function)
// runs the function once the document is ready, and $("<tag>..</tag>").appendTo("head") adds the
// parsed nodes to the element.
package com.github.mr5.icarus;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.github.mr5.icarus.entity.Options;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Icarus {

    private static final Gson GSON = new Gson();

    private final Toolbar toolbar;
    private final Options options;
    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> cssUrls = new ArrayList<>();
    private final List<Runnable> readyActions = new ArrayList<>();
    private final Map<String, Callback> callbacks = new HashMap<>();
    private boolean ready;
    private int lastCallbackId;
    private String lastStatus;

    public Icarus(Toolbar toolbar, Options options, WebView webView) {
        this.toolbar = toolbar;
        this.options = options;
        this.webView = webView;
    }

    /** A stylesheet for the editor page; takes effect when render() loads the page. */
    public void loadCSS(String url) {
        cssUrls.add(url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void render() {
        ready = false;
        lastStatus = null;
        toolbar.resetButtonsStatus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "IcarusBridge");
        webView.loadDataWithBaseURL("file:///android_asset/", buildPage(), "text/html", "utf-8", null);
    }

    /** Runs the action on the main thread once the page is ready (at once if it is). */
    public void runAfterReady(Runnable action) {
        if (ready) {
            action.run();
        } else {
            readyActions.add(action);
        }
    }

    public void jsExec(String script) {
        runAfterReady(() -> webView.evaluateJavascript(script, null));
    }

    /** Replaces the content; null or "" leaves the editor empty. */
    public void setContent(String html) {
        jsExec("editor.setContent(" + toJsString(html) + ")");
    }

    /** Answers with {"content": "<html>"} on the main thread. */
    public void getContent(Callback callback) {
        String name = "content" + (++lastCallbackId);
        callbacks.put(name, callback);
        jsExec("editor.getContent(" + toJsString(name) + ")");
    }

    /** Hands value, as JSON of the given type, to the page's callback of that name. */
    public void jsCallback(String callbackName, Object value, Class<?> type) {
        jsExec("editor.callback(" + toJsString(callbackName) + ", " + GSON.toJson(value, type) + ")");
    }

    public void jsRemoveCallback(String callbackName) {
        jsExec("editor.removeCallback(" + toJsString(callbackName) + ")");
    }

    /** A JavaScript string literal (or null) holding the text. */
    public static String toJsString(String text) {
        return GSON.toJson(text);
    }

    private String buildPage() {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append(STYLE);
        for (String url : cssUrls) {
            page.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"")
                    .append(TextUtils.htmlEncode(url)).append("\">");
        }
        String placeholder = options.getPlaceholder() != null ? options.getPlaceholder() : "";
        return page.append("</head><body><div class=\"simditor\">")
                .append("<div class=\"simditor-body empty\" contenteditable=\"true\" data-placeholder=\"")
                .append(TextUtils.htmlEncode(placeholder))
                .append("\" data-clean-paste=\"").append(options.isCleanPaste()).append("\"></div></div>")
                .append("<script>").append(EditorScript.SOURCE).append("</script></body></html>")
                .toString();
    }

    private void onReady() {
        ready = true;
        List<Runnable> actions = new ArrayList<>(readyActions);
        readyActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    private void onStatus(String json) {
        if (json.equals(lastStatus)) {
            return;
        }
        lastStatus = json;
        JsonObject status = GSON.fromJson(json, JsonObject.class);
        for (Map.Entry<String, JsonElement> entry : status.getAsJsonObject("activated").entrySet()) {
            toolbar.setButtonActivated(entry.getKey(), entry.getValue().getAsBoolean());
        }
        for (Map.Entry<String, JsonElement> entry : status.getAsJsonObject("enabled").entrySet()) {
            toolbar.setButtonEnabled(entry.getKey(), entry.getValue().getAsBoolean());
        }
    }

    /**
     * Called by the page on a WebView thread; each call is moved to the main thread. Public, as the
     * WebView calls its methods by reflection.
     */
    public final class Bridge {

        @JavascriptInterface
        public void ready() {
            mainHandler.post(Icarus.this::onReady);
        }

        @JavascriptInterface
        public void callback(String name, String json) {
            mainHandler.post(() -> {
                Callback callback = callbacks.remove(name);
                if (callback != null) {
                    callback.run(json);
                }
            });
        }

        @JavascriptInterface
        public void status(String json) {
            mainHandler.post(() -> onStatus(json));
        }

        @JavascriptInterface
        public void popover(String command, String params, String second) {
            mainHandler.post(() -> toolbar.popover(command, second, params));
        }
    }

    private static final String STYLE = "<style>"
            + "html,body{margin:0;padding:0;min-height:100%;}"
            + ".simditor-body{min-height:100%;padding:8px;outline:none;word-wrap:break-word;}"
            + ".simditor-body.empty:before{content:attr(data-placeholder);color:#9e9e9e;}"
            + ".simditor-body blockquote{border-left:3px solid #bdbdbd;margin:0 0 0 4px;padding-left:8px;}"
            + ".simditor-body img{max-width:100%;}"
            + "</style>";
}
