/*
 * Serves files like FileProvider but sharpens the MIME type. When the base provider reports
 * application/octet-stream, getType opens the file, reads its header with Glide's parser and maps
 * a recognized image format to a MIME type through the platform extension table. Any other type,
 * an unknown format or a failed read leaves the base type unchanged.
 */
package com.lanvovia.anyevent;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Objects;

import timber.log.Timber;

public class AnyEventFileProvider extends FileProvider {

  private ImageHeaderParser mImageHeaderParser = new DefaultImageHeaderParser();

  @Override
  public String getType(@NonNull Uri uri) {
    String type = super.getType(uri);

    // Generic binary type: try to detect the image type from the file header
    if (Objects.equals(type, "application/octet-stream") && type != null) {
      // The file is opened read-only, and try-with-resources closes both the descriptor and the
      // stream; an IOException is logged and the generic type is returned.
      try (ParcelFileDescriptor fileDescriptor = openFile(uri, "r")) {
        if (fileDescriptor != null) {
          try (FileInputStream fis = new FileInputStream(fileDescriptor.getFileDescriptor())) {
            ImageHeaderParser.ImageType imageType = mImageHeaderParser.getType(fis);
            type = getTypeFromImageType(imageType, type);
          }
        }
      } catch (IOException e) {
        Timber.e(e);
      }
    }

    return type;
  }

  /**
   * Example: PNG_A and PNG both become the extension "png", which is then looked up as a MIME
   * type; UNKNOWN, or any unlisted format, returns the fallback unchanged.
   */
  private static String getTypeFromImageType(@NonNull ImageHeaderParser.ImageType imageType, @NonNull String fallback) {
    String extension;

    switch (imageType) {
      case JPEG:
        extension = "jpg";
        break;
      case PNG_A:
      case PNG:
        extension = "png";
        break;
      case GIF:
        extension = "gif";
        break;
      case WEBP_A:
      case WEBP:
        extension = "webp";
        break;
      case UNKNOWN:
        return fallback;
      default:
        return fallback;
    }

    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
  }
}
