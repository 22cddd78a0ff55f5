/*
 * Requery converter that stores a list of strings as one comma-joined string and reads it back by
 * splitting on the same comma with StringsUtil.split.
 */
package com.lanvovia.anyevent.data.model.converter;

import com.lanvovia.anyevent.util.StringsUtil;

import io.requery.Converter;

import java.util.List;

@SuppressWarnings("unchecked")
public class ListStringConverter implements Converter<List<String>, String> {
  @Override
  public Class<List<String>> getMappedType() {
    // List<String>.class cannot be written, so the raw List class is cast, and the class-level
    // annotation suppresses the unchecked warning.
    return (Class) List.class;
  }

  @Override
  public Class<String> getPersistedType() {
    return String.class;
  }

  @Override
  public Integer getPersistedSize() {
    return null;
  }

  @Override
  public String convertToPersisted(List<String> value) {
    if (value == null) {
      // A null list is stored as the empty string, not as null.
      return "";
    }
    StringBuilder builder = new StringBuilder();
    // index counts the elements already written, so commas go only between them: [a, b, c] becomes
    // a,b,c, and a one-element list gets no comma.
    int index = 0;
    for (String v : value) {
      if (index > 0)
        builder.append(",");
      builder.append(v);
      index++;
    }
    return builder.toString();
  }

  @Override
  public List<String> convertToMapped(Class<? extends List<String>> type,
                                        String value) {
    return StringsUtil.split(",", value);
  }
}
