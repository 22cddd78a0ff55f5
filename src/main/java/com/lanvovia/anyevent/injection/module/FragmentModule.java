/*
 * Declares a class with no fields or methods, so it provides nothing as written.
 */
package com.lanvovia.anyevent.injection.module;

public class FragmentModule {
}
