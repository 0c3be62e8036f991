/*
 * Stand-in for the downloader library's listener (downloader.engine.core), which no registry
 * serves: the four callbacks that ApkInstallService implements, all run on the main thread.
 */
package downloader.engine.core.listener;

import java.io.File;

public interface DownloadListener {
  void onStart(String name, String type, int contentLength);

  void onProgress(int progress);

  void onFinish(File file);

  void onError(int code, String msg);
}
