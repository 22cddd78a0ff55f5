/*
 * Builds the Android intents the app uses to pick, open, share and capture media, to send email,
 * dial, text, browse and show a map, and to start its own rich text and filter editors. Each
 * method only creates and returns an intent, and the caller starts it. Several wrap the real
 * request in a system chooser through Intent.createChooser. The open methods and the email intent
 * add FLAG_GRANT_READ_URI_PERMISSION so the receiving app may read the content URIs they carry.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.ui.editors.FilterEditorActivity;
import com.lanvovia.anyevent.ui.editors.RichTextEditorActivity;
import com.lanvovia.anyevent.ui.views.BaseFilterEditorView;
import com.lanvovia.anyevent.ui.views.RichTextView;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public final class IntentUtil {

    public static Intent getImageChooseIntent(@NonNull final String title) {
        Intent pictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pictureIntent.setType("image/*");
        pictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(pictureIntent, title);
    }

    public static Intent getImagesChooseIntent(@NonNull final String title) {
        Intent pictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pictureIntent.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE lets the picker return several images, in which case the result may
        // arrive as clip data rather than a single data URI.
        pictureIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        pictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(pictureIntent, title);
    }

    public static Intent getEmailShareIntent(@NonNull final String[] recipients,
                                             @Nullable final String subject,
                                             @Nullable final String text,
                                             @Nullable final List<Uri> extraStream) {
        Uri emailUri = Uri.parse("mailto:");

        Intent emailIntent;
        // A non-empty attachment list turns the intent into ACTION_SEND_MULTIPLE with a wildcard
        // type, carrying the files as EXTRA_STREAM. A null or empty list falls back to
        // ACTION_SENDTO on a mailto URI, which targets email apps.
        if (extraStream != null && !extraStream.isEmpty()) {
            emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            emailIntent.setType("*/*");
            // The list is copied into an ArrayList, which fits putExtra's Serializable overload
            // where an arbitrary List would not.
            emailIntent.putExtra(Intent.EXTRA_STREAM, new ArrayList<>(extraStream));
        } else {
            emailIntent = new Intent(Intent.ACTION_SENDTO, emailUri);
        }

        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        if (subject != null)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (text != null)
            emailIntent.putExtra(Intent.EXTRA_TEXT, StringsUtil.fromHtml(text));

        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return emailIntent;
    }

    public static Intent getDialerIntent(@NonNull final Uri tel) {
        return new Intent(Intent.ACTION_DIAL, tel);
    }

    public static Intent getDialerIntent(@NonNull String tel) {
        // stripStart removes any leading run of the characters s, m and colon, not the literal
        // prefix, and then tel: is added if absent. For example, sms:12345 becomes 12345 and then
        // tel:12345, while tel:12345 passes through unchanged.
        tel = StringUtils.stripStart(tel, "sms:");
        tel = StringUtils.prependIfMissing(tel, "tel:");
        return new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
    }

    public static Intent getSmsIntent(@NonNull final Uri tel) {
        return new Intent(Intent.ACTION_VIEW, tel);
    }

    public static Intent getSmsIntent(@NonNull String tel) {
        // The mirror image of the dialer variant: leading t, e, l and colon characters are
        // stripped and sms: is added, so tel:12345 becomes sms:12345, which ACTION_VIEW hands to a
        // messaging app.
        tel = StringUtils.stripStart(tel, "tel:");
        tel = StringUtils.prependIfMissing(tel, "sms:");
        return new Intent(Intent.ACTION_VIEW, Uri.parse(tel));
    }

    public static Intent getBrowserStartIntent(@NonNull final String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setDataAndType sets both values at once, because calling setData and setType separately
        // would make each clear the other.
        intent.setDataAndType(Uri.parse(url), "text/html");
        return intent;
    }

    public static @NonNull Intent getImageOpenIntent(@NonNull final Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // setFlags replaces every flag, so it must come before addFlags; reversing the two calls
        // would drop the read grant.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        return intent;
    }

    public static @NonNull Intent getAudioOpenIntent(@NonNull final Uri uri,
                                                     @Nullable final String mimeType) {
        Intent intent = new Intent();
        intent.setAction("com.android.music.PLAYBACK_VIEWER");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (TextUtils.isEmpty(mimeType))
            intent.setDataAndType(uri, "audio/*");
        else
            intent.setDataAndType(uri, mimeType);
        return intent;
    }

    public static @NonNull Intent getVideoOpenIntent(@NonNull final Uri uri) {
        return getVideoOpenIntent(uri, null);
    }

    public static @NonNull Intent getVideoOpenIntent(@NonNull final Uri uri,
                                                     @Nullable final String mimeType) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (TextUtils.isEmpty(mimeType))
            intent.setDataAndType(uri, "video/*");
        else
            intent.setDataAndType(uri, mimeType);
        return intent;
    }

    public static @NonNull Intent getPdfOpenIntent(@NonNull final Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }

    public static Intent getMapsIntent(@NonNull final Location location,
                                       @NonNull final String placeName) {
        String encodedPlaceName = Uri.encode(placeName);
        // Locale.US keeps a dot as the decimal mark, and %f prints six decimals. For example,
        // latitude 52.5, longitude 13.4 and place Main Hall give
        // geo:0,0?q=52.500000,13.400000(Main%20Hall), which asks the map app to show that point
        // with the label.
        Uri uri = Uri.parse(String.format(Locale.US, "geo:0,0?q=%1$f,%2$f(%3$s)",
                location.getLatitude(), location.getLongitude(), encodedPlaceName));
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent getPhoneChooserIntent(@NonNull final String phoneNumber) {
        List<Intent> additionalIntents = new ArrayList<>();
        // The SMS intent is offered as an extra initial entry, so one untitled chooser lists
        // dialer apps plus the messaging option.
        additionalIntents.add(getSmsIntent(phoneNumber));

        Intent dialer = getDialerIntent(phoneNumber);

        Intent intent = Intent.createChooser(dialer, null);
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, additionalIntents.toArray(new Parcelable[0]));
        return intent;
    }

    public static Intent getRichTextEditorIntent(@NonNull final Context context,
                                                 @NonNull final RichTextView textView,
                                                 @NonNull final FieldText field) {
        Bundle extras = new Bundle();
        extras.putParcelable("com.lanvovia.anyevent.extras.EXTRA_FIELD", field);
        // blockingGet blocks the calling thread until the view's value is emitted, and rethrows if
        // that source fails.
        return RichTextEditorActivity.getStartIntent(context, textView.getTitle(),
                textView.getValue().blockingGet(), extras);
    }

    public static Intent getFilterEditorIntent(@NonNull final Context context,
                                               @NonNull final BaseFilterEditorView filterEditor,
                                               @NonNull final FieldFilter fieldFilter) {
        Bundle extras = new Bundle();
        // The choices are copied before sorting, so the list returned by getChoices keeps its
        // order. Integer.compare sorts them ascending by sort order without the overflow risk of
        // subtraction.
        ArrayList<FieldsChoice> filterChoices = new ArrayList<>(fieldFilter.getChoices());
        Collections.sort(filterChoices, (o1, o2) -> Integer.compare(o1.getSortOrder(), o2.getSortOrder()));
        extras.putParcelableArrayList("com.lanvovia.anyevent.extras.EXTRA_FILTER_CHOICES", filterChoices);
        extras.putParcelable("com.lanvovia.anyevent.extras.EXTRA_FILTER", fieldFilter);
        return FilterEditorActivity.getStartIntent(context, filterEditor.getTitle(),
                filterEditor.getValue(), extras);
    }

    public static @NonNull Intent getImageShareIntent(@NonNull final Context context,
                                              @NonNull final Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser title comes from a string resource, so it follows the device language.
        return Intent.createChooser(shareIntent, context.getString(R.string.chooser_share_title));
    }

    public static @NonNull Intent getImagesShareIntent(@NonNull final Context context,
                                               @NonNull final Collection<Uri> uris) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/*");
        // The collection is copied into an ArrayList because putParcelableArrayListExtra accepts
        // only that type.
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
        return Intent.createChooser(shareIntent, context.getString(R.string.chooser_share_title));
    }

    public static @NonNull Intent getTakePhotoIntent(@NonNull final Context context,
                                         @NonNull final String fileName) {
        Uri outputFileUri = FileUtil.getUriForFile(context, fileName);
        // With EXTRA_OUTPUT set, the camera app writes the full-size photo to this URI instead of
        // returning only a thumbnail.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
    }

    public static @NonNull Intent getRecordVideoIntent() {
        // Without EXTRA_OUTPUT, the capture app stores the video in its standard location and
        // returns that URI in the result data.
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    public static Intent getVideoChooseIntent(@NonNull final String title) {
        Intent pictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // This works like getImageChooseIntent but is limited to video types.
        pictureIntent.setType("video/*");
        pictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(pictureIntent, title);
    }
}
