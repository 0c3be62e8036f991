package com.aigestudio.omniknight.install;

import downloader.engine.core.task.Downloader;
import downloader.engine.core.listener.DownloadListener;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.aigestudio.omniknight.OmniConfig;
import com.aigestudio.omniknight.OmniResources;
import com.aigestudio.omniknight.entities.ad.AdConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ApkInstallService extends Service {
  private static final Map<String, AdConfig> sREPORT = new HashMap<>();
  /**
   * 下载目录
   */
  private static final String sSaveDir =
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
  private static String sMDLKEY = "QW5E4A3S4E42E1S1";
  
  /**
   * 启动下载安装
   *
   * @param context Context
   * @param apkUrl  要下载的APK的URL
   * @param config  ADMDL with AdConfig
   */
  public static void start(Context context, String apkUrl, AdConfig config) {
    Intent service = new Intent(context, ApkInstallService.class);
    service.putExtra("D54012286FECE209", apkUrl);
    service.putExtra("4BD667A2267524C5", config);
    if (null == config || TextUtils.isEmpty(config.token) || !sMDLKEY.equals(config.token)) {
      Toast.makeText(context, context.getString(OmniResources.Strings.st_api_dl), Toast.LENGTH_SHORT).show();
    } else {
      sREPORT.put("com.scarab", config);
    }
    context.startService(service);
  }
  
  /**
   * 注册安装成功广播监听
   */
  private final IntentFilter intentFilter = new IntentFilter();
  private final BroadcastReceiver installReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (!action.equals(Intent.ACTION_PACKAGE_ADDED)) return;
      // 字符串8为"package:"一串的长度
      String pkgName = intent.getDataString().substring(8);
      if (OmniConfig.DEBUG) Log.i("OMNI", "Install APK finish with package name: " + pkgName);
      AdConfig config = sREPORT.get(pkgName);
      if (null == config) {
        if (OmniConfig.DEBUG)
          Log.e("OMNI", "Can not get the ADMDL from REPORT with package name: " + pkgName);
        return;
      }
      if (config.enabled)
        OmniConfig.getInstance().report(
            config.installUrls, config.adPos, config.token, "EFB12F64176D4746");
      try {
        Intent startAPK = getPackageManager().getLaunchIntentForPackage(pkgName);
        startAPK.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startAPK);
        if (config.enabled)
          OmniConfig.getInstance().report(
              config.openUrls, config.adPos, config.token, "A955AC13D4863ECC6");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };
  
  private void download(final String url, final AdConfig config) {
    final NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(OmniResources.DrawableRes.ic_notify);
    final int[] length = new int[1];
    Downloader.with(this).download(url, sSaveDir, new DownloadListener() {
      @Override
      public void onError(int code, String msg) {
        if (OmniConfig.DEBUG)
          Log.e("OMNI", "Download with code: " + code + ", error: " + msg);
        notificationManager.cancel(config.nonce);
      }
      
      @Override
      public void onProgress(int progress) {
        if (OmniConfig.DEBUG) Log.i("OMNI", "Download progress: " + progress);
        builder.setProgress(length[0], progress, false);
        notificationManager.notify(config.nonce, builder.build());
      }
      
      @Override
      public void onFinish(File file) {
        if (OmniConfig.DEBUG) Log.i("OMNI", "Download finish with file: " + file);
        notificationManager.cancel(config.nonce);
        if (config.enabled)
          OmniConfig.getInstance().report(
              config.finishUrls, config.adPos, config.token, "D277F769F9B56362");
        PackageInfo info = getPackageManager()
            .getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
        if (OmniConfig.DEBUG) Log.i("OMNI", "Obtain the package info from local file: " + info);
        if (null != info) {
          AdConfig ad = sREPORT.get(url);
          sREPORT.remove(url);
          sREPORT.put(info.packageName, ad);
        }
        Intent installAPK = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          installAPK.setDataAndType(
              FileProvider.getUriForFile(ApkInstallService.this, getPackageName() + ".fileprovider", file),
              "application/vnd.android.package-archive");
          installAPK.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
          installAPK.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
          installAPK.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(installAPK);
      }
      
      @Override
      public void onStart(String name, String type, int contentLength) {
        if (OmniConfig.DEBUG)
          Log.i("OMNI", "Download with name: " + name + ", length: " + contentLength);
        if (config.enabled)
          OmniConfig.getInstance().report(
              config.startUrls, config.adPos, config.token, "A2D07CF602C4DF5B6");
        builder.setContentTitle(name);
        length[0] = contentLength;
      }
    });
  }
  
  @Override
  public IBinder onBind(Intent intent) {
    throw new UnsupportedOperationException("Fuck Fuck Fuck Your Hold Family!");
  }
  
  private NotificationManager notificationManager;
  
  @Override
  public void onCreate() {
    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
    intentFilter.addDataScheme("package");
    registerReceiver(installReceiver, intentFilter);
  }
  
  /**
   * 销毁广播接收者
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(installReceiver);
  }
  
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (null == intent) {
      if (OmniConfig.DEBUG) Log.e("OMNI", "Can not obtain intent!");
      /* 不需要重启 */
      return START_NOT_STICKY;
    }
    String url = intent.getStringExtra("D54012286FECE209");
    if (OmniConfig.DEBUG) Log.i("OMNI", "Download will be start with url: " + url);
    if (!TextUtils.isEmpty(url)) {
      AdConfig config = (AdConfig) intent.getSerializableExtra("4BD667A2267524C5");
      if (null != config) {
        if (OmniConfig.DEBUG) Log.i("OMNI", "Download for adPos: " + config.adPos);
        sREPORT.put(url, config);
        download(url, config);
      }
    }
    return START_REDELIVER_INTENT;
  }
}
