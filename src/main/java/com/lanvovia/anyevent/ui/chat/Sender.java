/*
 * Value object for the person who sent a chat message: optional first name, last name and avatar
 * string. Equality and hashing compare all three fields, treating two nulls as equal.
 */
package com.lanvovia.anyevent.ui.chat;

import android.support.annotation.Nullable;

import com.lanvovia.anyevent.util.StringsUtil;

public class Sender {

  @Nullable
  private final String mFirstName;
  @Nullable
  private final String mLastName;
  @Nullable
  private final String mAvatar;

  public Sender(@Nullable String firstName, @Nullable String lastName, @Nullable String avatar) {
    mAvatar = avatar;
    mFirstName = firstName;
    mLastName = lastName;
  }

  @Override
  public int hashCode() {
    // With first name "A" (hash 65) and both other fields null, the result is 65, then 2015, then
    // 62465.
    int result = mFirstName != null ? mFirstName.hashCode() : 0;
    result = 31 * result + (mLastName != null ? mLastName.hashCode() : 0);
    result = 31 * result + (mAvatar != null ? mAvatar.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final Sender sender = (Sender) o;

    if (mFirstName != null ? !mFirstName.equals(sender.mFirstName) : sender.mFirstName != null) {
      return false;
    }
    if (mLastName != null ? !mLastName.equals(sender.mLastName) : sender.mLastName != null) {
      return false;
    }

    return mAvatar != null ? mAvatar.equals(sender.mAvatar) : sender.mAvatar == null;
  }

  @Nullable
  public String getFirstName() {
    return mFirstName;
  }

  @Nullable
  public String getLastName() {
    return mLastName;
  }

  @Nullable
  public String getFullName() {
    // How the two names are joined, including when either is null, is left to StringsUtil.join
    // with a single space separator.
    return StringsUtil.join(" ", mFirstName, mLastName);
  }

  @Nullable
  public String getAvatar() {
    return mAvatar;
  }
}
