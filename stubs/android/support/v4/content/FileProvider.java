/*
 * Stand-in for the support library's FileProvider (com.android.support:support-core-utils), served
 * only as an AAR that Maven puts on no class path: the content Uri of an authority naming a file.
 */
package android.support.v4.content;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileProvider {
  public static Uri getUriForFile(Context context, String authority, File file) {
    // The library maps the file to a root named in the provider's paths metadata and rejects files
    // outside those roots; this puts the absolute path into the Uri unchecked and ignores context.
    return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
        .path(file.getAbsolutePath()).build();
  }
}
