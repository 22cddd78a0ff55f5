/*
 * Holds one conference disclaimer with a title, text and display order, plus timestamp support.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
abstract public class AbstractDisclaimer extends SupportsTimestampEntity implements Parcelable {

    Long mId;
    Conference mConference;
    String mTitle;
    int mOrder;
    String mText;

}
