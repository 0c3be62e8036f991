/*
 * Stand-in for the image loader's listener (com.c.a.b.f.c, an obfuscated name that no registry
 * serves): the loaded image, or the reason it failed, delivered on the main thread.
 */
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface c {
  void a(String imageUri, View view, Bitmap loadedImage);

  void a(String imageUri, View view, com.c.a.b.a.b failReason);
}
