/*
 * Provides get-or-create helpers for maps, used to build maps of lists. put and putAll fetch the
 * key's list through getObjectOrPutDefaultValue, which creates and stores a new ArrayList on first
 * use, and then append to it.
 */
package com.galderen.utils;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A helper class for {@link java.util.Map}
 */
public final class Maps {

  public static <K, V> V getObjectOrPutDefaultValue(@NonNull Map<K, V> src, K key, V defaultValue) {
    V res;
    // Uses containsKey rather than a null check, so a key mapped to null returns null and is not
    // replaced.
    if (src.containsKey(key)) {
      res = src.get(key);
    } else {
      res = defaultValue;
      src.put(key, defaultValue);
    }
    return res;
  }

  public static <K, E> void put(@NonNull Map<K, List<E>> src, K key, E data) {
    List<E> data2add = Maps.getObjectOrPutDefaultValue(src, key, new ArrayList<E>());
    data2add.add(data);
  }

  public static <K, E> void putAll(@NonNull Map<K, List<E>> src, K key, List<E> data) {
    List<E> data2add = Maps.getObjectOrPutDefaultValue(src, key, new ArrayList<E>());
    data2add.addAll(data);
  }
}
