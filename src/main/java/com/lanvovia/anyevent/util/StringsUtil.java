/*
 * Static string helpers: the API token header, S3 file URLs, joining and splitting token lists,
 * HTML-to-Spanned conversion, initials, required-field marks and clickable links in a TextView.
 * fromHtml runs overrideTags first, renaming list and span tags, then hands the text to
 * Html.fromHtml with an HtmlTagHandler. linkify adds links with LinkifyCompat, then rebuilds every
 * URLSpan through UrlSpanBuilder so web, phone and deep links open app intents when tapped.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.text.util.LinkifyCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.ui.base.NavigateToConferenceActivity;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for working with strings.
 */
public final class StringsUtil {

    /**
     * @return Returned string header, that is used for communication with API.
     */
    public static String buildTokenHeader(@NonNull String token) {
        // Token "abc" gives the header value "token abc".
        return String.format("token %s", token);
    }

    /**
     * Builds S3 file url using static bucket and file name provided; the system property
     * "anyevent.s3.url" names another S3 (the bucket then goes in the path), as AwsUploadService.
     */
    public static String buildS3Url(@NonNull String fileName) {
        // buildBaseUrl adds a missing trailing slash to the property value, then the bucket and
        // the file name follow as path segments.
        String s3Url = System.getProperty("anyevent.s3.url");
        if (s3Url != null) {
            return String.format("%s%s/%s", buildBaseUrl(s3Url), "example-bucket-production", fileName);
        }
        // Without the property the bucket is a subdomain of s3.amazonaws.com, reached over https.
        return String.format("https://%s.s3.amazonaws.com/%s", "example-bucket-production", fileName);
    }

    /**
     * Null and empty tokens are skipped without leaving doubled delimiters: (", ", "a", null, "",
     * "b") gives "a, b"; a null array gives "".
     */
    @NonNull
    public static String join(@NonNull CharSequence delimiter, @Nullable String... tokens) {
        if (tokens == null) return "";

        StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        for (String token : tokens) {
            if (token != null && !token.isEmpty()) {
                if (firstTime) {
                    firstTime = false;
                } else {
                    sb.append(delimiter);
                }
                sb.append(token);
            }
        }
        return sb.toString();
    }

    @NonNull
    public static String join(@Nullable Iterable list) {
        return join(", ", list);
    }

    /**
     * Elements pass through String.valueOf, so a null becomes the text "null" instead of being
     * skipped; only later elements that render empty are dropped, while the first is appended as
     * is, so ["", "b"] gives ", b".
     */
    @NonNull
    public static String join(@NonNull CharSequence delimiter, @Nullable Iterable tokens) {
        if (tokens == null) return "";

        StringBuilder sb = new StringBuilder();
        Iterator<?> it = tokens.iterator();
        if (it.hasNext()) {
            sb.append(it.next());
            while (it.hasNext()) {
                String next = String.valueOf(it.next());
                if (next != null && !next.isEmpty()) {
                    sb.append(delimiter);
                    sb.append(next);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Empty pieces are dropped before trimming, so a whitespace-only piece survives as "": "a, ,b"
     * split on "," gives [a, "", b]. Null input gives an empty list.
     */
    public static List<String> split(String regex, String s) {

        List<String> result = new ArrayList<>();

        if (s != null) {
            String[] allItems = s.split(regex);

            for (String item : allItems) {
                if (item.length() > 0) {
                    result.add(item.trim());
                }
            }
        }
        return result;
    }

    /**
     * Null input gives null. Renaming list and span tags first gives them names Html.fromHtml does
     * not know, so they reach HtmlTagHandler instead.
     */
    public static Spanned fromHtml(@Nullable String html) {
        if (html == null) {
            return null;
        }
        html = overrideTags(html);

        // The flags parameter exists from API 24; FROM_HTML_MODE_LEGACY matches the behaviour of
        // the older overload used below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, new HtmlTagHandler());
        } else {
            return Html.fromHtml(html, null, new HtmlTagHandler());
        }
    }

    private static final String HTML_ESCAPED_UL_TAG = "HTML_ESCAPED_UL_TAG";
    private static final String HTML_ESCAPED_OL_TAG = "HTML_ESCAPED_OL_TAG";
    private static final String HTML_ESCAPED_LI_TAG = "HTML_ESCAPED_LI_TAG";
    private static final String HTML_ESCAPED_SPAN_TAG = "HTML_ESCAPED_SPAN_TAG";

    /**
     * A plain, case-sensitive text replacement on tag openings: "<ul>" becomes
     * "<HTML_ESCAPED_UL_TAG>" and "</ul>" becomes "</HTML_ESCAPED_UL_TAG>", while "<UL>" is left
     * alone.
     */
    private static String overrideTags(@NonNull String html) {
        return html.replace("<ul", "<" + HTML_ESCAPED_UL_TAG)
                .replace("</ul", "</" + HTML_ESCAPED_UL_TAG)
                .replace("<ol", "<" + HTML_ESCAPED_OL_TAG)
                .replace("</ol", "</" + HTML_ESCAPED_OL_TAG)
                .replace("<li", "<" + HTML_ESCAPED_LI_TAG)
                .replace("</li", "</" + HTML_ESCAPED_LI_TAG)
                .replace("<span", "<" + HTML_ESCAPED_SPAN_TAG)
                .replace("</span", "</" + HTML_ESCAPED_SPAN_TAG);
    }

    /**
     * Upper-casing with Locale.US keeps the result independent of the device language: ("ann",
     * null, "lee") gives "AL".
     */
    @NonNull
    public static String extractInitials(@Nullable String... values) {
        if (values == null) return "";
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                builder.append(value.substring(0, 1).toUpperCase(Locale.US));
            }
        }
        return builder.toString();
    }

    /**
     * The general Linkify pass runs only when the text has no URLSpans yet, so existing links keep
     * their targets; the email pass below runs either way and its transform keeps the matched text
     * as the address.
     */
    public static void linkify(@NonNull TextView textView, boolean underlineLinks, boolean openNativeWebBrowser) {
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);

        if (spans.length == 0) {
            LinkifyCompat.addLinks(textView, Linkify.ALL);
        }

        Linkify.TransformFilter transformFilter = (match, url) -> match.group();
        Pattern emailPattern = Pattern.compile("(\\S+)@(\\S+)\\.(\\S+)");
        LinkifyCompat.addLinks(textView, emailPattern, "mailto:", null, transformFilter);

        // Re-read because addLinks replaced the text; each span is removed and, unless skipped,
        // re-added over the same range as UrlSpanBuilder's span.
        s = new SpannableString(textView.getText());
        for (URLSpan span : s.getSpans(0, s.length(), URLSpan.class)) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            String url = span.getURL();

            // Email-looking URLs without a mailto: scheme lose their span and stay plain text.
            if (emailPattern.matcher(url).find() && !url.startsWith("mailto:")) {
                continue;
            }

            UrlSpanBuilder builder = new UrlSpanBuilder(url).underline(underlineLinks);

            boolean isHttpUrl = url.startsWith("http:") || url.startsWith("https:");
            Context context = textView.getContext();
            // Web links get BrowserActivity as click intent only when openNativeWebBrowser is set;
            // phone and deep-link URLs get their own intents below.
            if (isHttpUrl && openNativeWebBrowser) {
                builder.clickIntent(BrowserActivity.getStartIntent(context, url));
            }
            if (url.startsWith("tel:")) {
                builder.clickIntent(IntentUtil.getPhoneChooserIntent(url));
            }
            if (DeepLinks.isDeepLink(url)) {
                if (DeepLinks.isConferenceDeepLink(url)) {
                    builder.clickIntent(NavigateToConferenceActivity.getStartIntent(context, url));
                } else {
                    builder.clickIntent(DeepLinks.getStartIntent(url));
                }
            }

            s.setSpan(builder.build(), start, end, 0);
        }
        // LinkMovementMethod makes the spans respond to taps; link color comes from the palette's
        // accent color.
        textView.setText(s);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(PaletteHolder.getPalette().getAccentColor());
    }

    /**
     * Gson throws on malformed JSON.
     */
    public static String getContentFromIcarusParams(@NonNull String value) {
        Gson gson = new Gson();
        return gson.fromJson(value, com.github.mr5.icarus.entity.Html.class).getContent();
    }

    /**
     * A null label gives just " *"; the StringBuilder itself is returned.
     */
    @NonNull
    public static CharSequence appendRequiredMark(@Nullable CharSequence label) {
        StringBuilder builder = new StringBuilder();
        if (label != null) {
            builder.append(label);
        }
        builder.append(" *");
        return builder;
    }

    /**
     * Strips one trailing " *", so it undoes appendRequiredMark for a non-null label; null stays
     * null.
     */
    @Nullable
    public static String removeRequiredMark(@Nullable CharSequence label) {
        if (label != null) {
            return StringUtils.removeEnd(label.toString(), " *");
        }
        return null;
    }

    /**
     * Strings of length 0 or 1 pass through as is; lower-casing uses the default locale.
     */
    @Nullable
    public static String getFirstLetter(@Nullable String str, boolean toLowerCase) {
        if (str != null && str.length() > 1) {
            str = str.substring(0, 1);
        }
        if (str != null && toLowerCase) {
            return str.toLowerCase();
        }
        return str;
    }

    /**
     * "a/b" and "a/b/" both give "a/b/".
     */
    @NonNull
    public static String buildBaseUrl(@NonNull String url) {
        if (!url.endsWith("/")) {
            url += "/";
        }
        return url;
    }
}
