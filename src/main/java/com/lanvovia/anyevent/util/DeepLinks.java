/*
 * Recognizes and rewrites the app's deep links. processHtml parses an HTML fragment with Jsoup and
 * turns each anchor href that is a relative path or uses the anyevent scheme into a link built by
 * buildLink. openDeepLink sends conference links to NavigateToConferenceActivity's start intent
 * and any other link to a generic VIEW intent.
 */
package com.lanvovia.anyevent.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.base.NavigateToConferenceActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import timber.log.Timber;

public final class DeepLinks {

    @Nullable
    public static String processHtml(@Nullable String html) {
        if (StringUtils.isEmpty(html)) {
            // Null and empty input come back unchanged without parsing.
            return html;
        }

        Document document = Jsoup.parseBodyFragment(html);
        Elements links = document.getElementsByTag("a");

        for (Element a : links) {
            Attributes attributes = a.attributes();
            String href = attributes.get("href");

            if (!StringUtils.isEmpty(href) && isDeepLink(href)) {
                attributes.put("href", buildLink(href));
            }
        }

        // Serializes the whole document Jsoup built, including its html, head and body wrappers,
        // not only the original fragment.
        return document.outerHtml();
    }

    public static void openDeepLink(@NonNull Context context, @NonNull String uri) {
        Intent intent;

        if (isConferenceDeepLink(uri)) {
            intent = NavigateToConferenceActivity.getStartIntent(context, uri);
        } else {
            intent = getStartIntent(uri);
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no activity to handle the intent, the failure is logged and nothing else
            // happens.
            Timber.e(e);
        }
    }

    public static Intent getStartIntent(@NonNull String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setDataAndNormalize lowercases the scheme before it is matched against intent filters.
        intent.setDataAndNormalize(Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        return intent;
    }

    @NonNull
    public static String buildLink(@NonNull String deepLinkData) {
        if (deepLinkData.startsWith("anyevent://")) {
            return deepLinkData;
        }

        return "anyevent://links.example" + deepLinkData;
    }

    @NonNull
    public static String buildQuizLink(long conferenceId, long quizID) {
        return buildLink("/conference/" + conferenceId + "/quiz/" + quizID);
    }

    @NonNull
    public static String buildIgnoreLink(long conferenceId) {
        return buildLink("/conference/" + conferenceId + "/ignore/");
    }

    public static boolean isDeepLink(@NonNull String uri) {
        // Relative paths count as deep links, as do links with the anyevent scheme.
        return uri.startsWith("/") || uri.startsWith("anyevent:");
    }

    public static boolean isConferenceDeepLink(@NonNull String uri) {
        // All whitespace is removed before matching, so a link broken by spaces or newlines still
        // matches.
        String cleanUri = StringUtils.deleteWhitespace(StringUtils.normalizeSpace(uri));
        // Requires "/conference/" and exactly six digits at the end, optionally followed by "/" or
        // a query: "/conference/123456?x=1" matches, but "/conference/12345" and
        // "/conference/123456/quiz/7" do not.
        Pattern pattern = Pattern.compile("(\\S+)?\\/conference\\/[0-9]{6}((\\/?)|(\\?\\S+)?)");
        Matcher matcher = pattern.matcher(cleanUri);

        return isDeepLink(cleanUri) && matcher.matches();
    }
}
