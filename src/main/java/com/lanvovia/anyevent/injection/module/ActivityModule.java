/*
 * Empty class: it has no fields and no methods, so it supplies nothing.
 */
package com.lanvovia.anyevent.injection.module;

public class ActivityModule {
}
