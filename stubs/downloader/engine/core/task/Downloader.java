/*
 * Stand-in for the downloader library (downloader.engine.core), which no registry serves: an HTTP
 * GET off the main thread into a folder, reported to a DownloadListener on the main thread.
 */
package downloader.engine.core.task;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import downloader.engine.core.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Downloader {
  private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");
  private final Handler main = new Handler(Looper.getMainLooper());

  private Downloader() {
  }

  public static Downloader with(Context context) {
    return new Downloader();
  }

  public void download(final String url, final String dir, final DownloadListener listener) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        HttpURLConnection connection = null;
        try {
          connection = (HttpURLConnection) new URL(url).openConnection();
          final int code = connection.getResponseCode();
          if (code / 100 != 2) {
            post(listener, code, "HTTP " + code, null);
            return;
          }
          String name = Uri.parse(url).getLastPathSegment();
          String disposition = connection.getHeaderField("Content-Disposition");
          Matcher matcher = FILE_NAME.matcher(disposition == null ? "" : disposition);
          if (matcher.find()) name = matcher.group(1);
          final String fileName = name;
          final String type = connection.getContentType();
          final int length = connection.getContentLength();
          main.post(new Runnable() {
            @Override
            public void run() {
              listener.onStart(fileName, type, length);
            }
          });
          File folder = new File(dir);
          if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("Can not make " + dir);
          final File file = new File(folder, fileName);
          try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int total = 0;
            for (int len; (len = in.read(buffer)) != -1; ) {
              out.write(buffer, 0, len);
              final int progress = total += len;
              main.post(new Runnable() {
                @Override
                public void run() {
                  listener.onProgress(progress);
                }
              });
            }
          }
          post(listener, 0, null, file);
        } catch (IOException e) {
          post(listener, -1, e.getMessage(), null);
        } finally {
          if (connection != null) connection.disconnect();
        }
      }
    }, "Downloader").start();
  }

  /**
   * Ends the download on the main thread: onFinish with the file, else onError.
   */
  private void post(final DownloadListener listener, final int code, final String msg, final File file) {
    main.post(new Runnable() {
      @Override
      public void run() {
        if (file != null) listener.onFinish(file);
        else listener.onError(code, msg);
      }
    });
  }
}
