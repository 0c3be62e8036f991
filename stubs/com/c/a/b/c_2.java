/*
 * Stand-in for the image loader (com.c.a.b.c_2, an obfuscated name that no registry serves): loads
 * an http(s) or file uri off the main thread, decodes it with BitmapFactory and answers the
 * listener on the main thread.
 */
package com.c.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.c.a.b.a.b;
import com.c.a.b.f.c;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class c_2 {
  private static final c_2 INSTANCE = new c_2();
  private final Handler main = new Handler(Looper.getMainLooper());

  public static c_2 a() {
    return INSTANCE;
  }

  public void a(final String uri, final c listener) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        Bitmap bitmap = null;
        Throwable cause;
        try (InputStream in = new URL(uri).openStream()) {
          bitmap = BitmapFactory.decodeStream(in);
          cause = bitmap == null ? new IOException("Can not decode " + uri) : null;
        } catch (IOException e) {
          cause = e;
        }
        final Bitmap loaded = bitmap;
        final Throwable failure = cause;
        main.post(new Runnable() {
          @Override
          public void run() {
            if (failure == null) listener.a(uri, null, loaded);
            else listener.a(uri, null, new b(failure));
          }
        });
      }
    }, "ImageLoader").start();
  }
}
