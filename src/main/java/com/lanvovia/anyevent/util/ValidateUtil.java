package com.lanvovia.anyevent.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;

import timber.log.Timber;

/**
 * Validation utilities for fields' edit text.
 */
public final class ValidateUtil {

  /**
   * Validates that the editText has a minimum of 8 chars, at least 1 letter and 1 number.
   */
  @NonNull
  public static String validatePasswordAlphanumeric(@Nullable String string, @NonNull String message) {
    // Each lookahead needs one ASCII letter and one digit anywhere. With matches(), .{8,} needs at
    // least 8 characters: "abcdefg1" passes, "abcdefgh" fails.
    return string != null && string.matches("^(?=.*[a-zA-Z])(?=.*[0-9]).{8,}") ? "" : message;
  }

  /**
   * Validates that the editText has at least 1 uppercase letter.
   */
  @NonNull
  public static String validatePasswordUpperCase(@Nullable String string, @NonNull String message) {
    return string != null && string.matches(".*[A-Z]+.*") ? "" : message;
  }

  /**
   * Validates that the editText has at least 1 lowercase letter.
   */
  @NonNull
  public static String validatePasswordLowerCase(@Nullable String string, @NonNull String message) {
    return string != null && string.matches(".*[a-z]+.*") ? "" : message;
  }

  /**
   * Validates that the editText has a minimum of 8 chars.
   */
  @NonNull
  public static String validatePasswordLength(@Nullable String string, @NonNull String message) {
    return string != null && string.length() >= 8 ? "" : message;
  }

  /**
   * Validates that pattern is no.space@no.space.no.space. Rather than stringent RegEx check, just do minimal one.
   */
  @NonNull
  public static String validateEmail(@Nullable String email, String message) {
    return !TextUtils.isEmpty(email) && email.matches("(\\S+)@(\\S+)\\.(\\S+)")
        ? "" : message;
  }

  /**
   * Validates that required editText has a non-null, non-empty string.
   */
  @NonNull
  public static String validateRequiredField(@Nullable String string, @NonNull String message) {
    return TextUtils.isEmpty(string) ? message : "";
  }

  /**
   * Returns the message if the string equals any line of the given list of known passwords.
   */
  @NonNull
  public static String validateIsNotKnownPassword(@NonNull String string, @NonNull BufferedReader list,
      @NonNull String message) {
    String line;
    try {
      // Lines are compared exactly and case-sensitively. The reader is consumed and not closed
      // here, so the caller owns it and cannot reuse it.
      while ((line = list.readLine()) != null) {
        if (string.equals(line)) {
          return message;
        }
      }
    } catch (IOException e) {
      // On a read error the password counts as not known, and "" is returned.
      Timber.wtf(e, "Password validation by common list");
    }

    return "";
  }

}
