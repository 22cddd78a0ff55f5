/*
 * Marks deep-link handler methods; retained in class files, not at runtime.
 */
package com.lanvovia.anyevent.deeplink;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface AppDeepLink {
}
