/*
 * A checked exception that wraps a cause together with an enter type string, which handlers read
 * back through getEnterType.
 */
package com.lanvovia.anyevent.data.local;

import android.support.annotation.NonNull;

public class EnterToConferenceException extends Exception {

    private final String mEnterType;

    public EnterToConferenceException(Throwable throwable, @NonNull String enterType) {
        super(throwable);
        mEnterType = enterType;
    }

    public String getEnterType() {
        return mEnterType;
    }
}
