package com.galderen.utils;

import android.support.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * A helper class for {@link java.util.UUID}
 */
public final class Uuids {

  /**
   * @return the given UUID as a byte array
   */
  public static byte[] convertUuidToByteArray(@NonNull UUID id) {
    // Always 16 bytes, most significant long first, in big-endian order (ByteBuffer's default).
    byte[] array = new byte[16];
    ByteBuffer buffer = ByteBuffer.wrap(array);
    buffer.putLong(id.getMostSignificantBits());
    buffer.putLong(id.getLeastSignificantBits());
    return array;
  }

  /**
   * @return a new UUID converted from the given byte[]
   */
  public static UUID convertByteArrayToUuid(byte[] b) {
    // Reads only the first 16 bytes. A shorter array throws BufferUnderflowException.
    ByteBuffer buffer = ByteBuffer.wrap(b);
    long most = buffer.getLong();
    long least = buffer.getLong();
    return new UUID(most, least);
  }

  /**
   * @return a string in form <code>X'&lt;uuid4ToConvert&gt;'</code>, where <code>&lt;uuid4ToConvert&gt;</code>
   * all uuid4 symbols, except for the "-" ones
   * (in all upper case)
   * that creates it a valid SQLite uuid4 field value
   */
  public static String convertUuidToString(@NonNull String uuid4ToConvert) {
    // For example, "ab-cd" becomes X'ABCD', an SQLite blob literal.
    return String.format("X'%s'", uuid4ToConvert.replace("-", "").toUpperCase());
  }


}
