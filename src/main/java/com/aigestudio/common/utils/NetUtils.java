/*
 * Opens a URL with a view intent, and tells whether the active network is Wi-Fi.
 */
package com.aigestudio.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public final class NetUtils {
  public static void openBrowser(Context context, String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // NEW_TASK is needed when the context is not an activity, such as the application.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
  
  public static boolean isWifi(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    // No active network counts as not Wi-Fi.
    return null != info && info.getType() == ConnectivityManager.TYPE_WIFI;
  }
}
