package com.lanvovia.anyevent.ui.base;

/**
 * Every implementation of {@link MvpView} interface represents a View in a model view
 * presenter (MVP) pattern.
 */
public interface MvpView {
}
