/*
 * Classifies a URL as a web page, PDF, PNG/JPEG image or undefined by its response Content-Type,
 * and reports the result through the Callback on the thread that calls run. It first requests the
 * URL with redirects off to read a Location header. It then opens a second connection to that
 * target and reads its content type. Any exception reports the original URL as UNDEFINED.
 */
package com.galderen.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class UrlTypeRunnable implements Runnable{

    public interface Callback {
        void onUrlTypeDefined(@NonNull String url, @NonNull Type type);
    }

    public enum Type {
        PDF, IMAGE, SITE, UNDEFINED
    }

    private String mUrl;
    private Callback mCallback;

    public UrlTypeRunnable(@NonNull String url, @NonNull Callback callback) {
        mUrl = url;
        mCallback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        HttpURLConnection documentConnection = null;

        try {
            /*Opens a connection to check for redirects*/
            URL url = new URL(mUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.connect();

            int status = httpURLConnection.getResponseCode();
            String urlKey = "Location";
            String urlString = httpURLConnection.getHeaderField(urlKey);
            Timber.d("Url %s; status %s; location %s", mUrl, status, urlString);

            String urlCheck = mUrl;

            // Location is taken whatever the status code, and only one hop is checked here. A
            // relative Location makes new URL throw, which ends in the catch branch.
            if(!TextUtils.isEmpty(urlString)) {
                urlCheck = urlString;
            }

            /*Opens a connection for documentType*/
            URL documentURL = new URL(urlCheck);
            documentConnection = (HttpURLConnection)documentURL.openConnection();

            String documentType = documentConnection.getContentType();
            // A missing content type is reported with the possibly redirected URL, not the
            // original one.
            if (TextUtils.isEmpty(documentType)) {
                mCallback.onUrlTypeDefined(urlCheck, Type.UNDEFINED);
                return;
            }

            Type type = Type.UNDEFINED;
            // These are substring matches checked in this order, so a value like text/html;
            // charset=utf-8 still counts as SITE.
            if (documentType.contains("text/html")) {
                type = Type.SITE;
            } else if (documentType.contains("application/pdf")) {
                type = Type.PDF;
            } else if (documentType.contains("image/png") || documentType.contains("image/jpeg")) {
                type = Type.IMAGE;
            }

            mCallback.onUrlTypeDefined(urlCheck, type);
        } catch (Exception e) {
            Timber.e(e);
            mCallback.onUrlTypeDefined(mUrl, Type.UNDEFINED);
        } finally {
            // Ensure the connection is closed regardless of what happens.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (documentConnection != null) {
                documentConnection.disconnect();
            }
        }
    }
}
