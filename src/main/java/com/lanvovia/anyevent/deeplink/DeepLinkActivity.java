/*
 * Takes an incoming deep link, lets the delegate route it through the module loader's registry,
 * then finishes at once.
 */
package com.lanvovia.anyevent.deeplink;

import android.app.Activity;
import android.os.Bundle;

public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new DeepLinkDelegate(new AppDeepLinkModuleLoader()).dispatchFrom(this);
        finish();
    }
}
