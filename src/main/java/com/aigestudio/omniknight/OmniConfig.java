/*
 * Shared singleton that sends ad tracking reports, resolves GDT click links and rewrites tracking
 * URLs. The instance methods run the blocking get on a cached thread pool: report fires one task
 * per URL and only logs failures, while fetchGdtLink parses the JSON answer on the worker and
 * posts the outcome to the main thread through mainHandler. The static rewriters return new
 * arrays, leave the input untouched and map a null array to null. DEBUG only switches logging.
 */
package com.aigestudio.omniknight;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebSettings;

import com.aigestudio.omniknight.entities.ad.AdPair;
import com.aigestudio.pandora.Pandora;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告配置与上报<p>Ad settings, tracking reports and link rewriting</p>
 */
public final class OmniConfig {
  public static boolean DEBUG;
  private static final OmniConfig sINSTANCE = new OmniConfig();
  /**
   * Unbounded cached pool, so every report URL and GDT fetch gets its own task, with no ordering
   * between them.
   */
  private final ExecutorService executor = Executors.newCachedThreadPool();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  
  private OmniConfig() {
  }
  
  public static OmniConfig getInstance() {
    return sINSTANCE;
  }
  
  /**
   * 上报:逐个请求追踪链接
   *
   * @param urls 追踪链接
   */
  public void report(String[] urls, final String mediaId, final String positionId, final String event) {
    if (null == urls) return;
    for (final String url : urls) {
      executor.execute(new Runnable() {
        @Override
        public void run() {
          // A null body counts as failure; the report is not retried.
          if (null == get(url) && DEBUG)
            Log.e("OMNI", "Report " + event + " failed for " + mediaId + "/" + positionId + ": " + url);
        }
      });
    }
  }
  
  /**
   * 获取GDT真实下载链接,结果在主线程回调
   *
   * @param url      GDT点击链接
   * @param callback 回调,name为clickid,value为dstlink
   */
  public void fetchGdtLink(final String url, final AdRequestCallback<AdPair> callback) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        final String body = get(url);
        final AdPair pair = new AdPair();
        // Stays -1 when the request failed, the body is not JSON or it has no ret.
        int ret = -1;
        if (null != body) {
          try {
            JSONObject json = new JSONObject(body);
            ret = json.optInt("ret", -1);
            JSONObject data = json.optJSONObject("data");
            if (null != data) {
              pair.name = data.optString("clickid", null);
              pair.value = data.optString("dstlink", null);
            }
          } catch (JSONException e) {
            if (DEBUG) Log.e("OMNI", "GDT answer is not JSON: " + body);
          }
        }
        final int code = ret;
        // Needs ret 0 plus both fields: ret 0 with only clickid fails with code 0, and ret 3 with
        // both fields fails with code 3.
        final boolean success = 0 == ret && null != pair.name && null != pair.value;
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            callback.onResult(success, pair, code, body);
          }
        });
      }
    });
  }
  
  public static String[] replaceClickId(String[] urls, String clickId) {
    return replace(urls, new String[]{"__CLICK_ID__", clickId});
  }
  
  /**
   * The int casts truncate, so 1.7 becomes 1.
   */
  public static String[] replaceClickPoint(String[] urls, PointF down, PointF up) {
    return replace(urls, new String[]{
        "__DOWN_X__", String.valueOf((int) down.x), "__DOWN_Y__", String.valueOf((int) down.y),
        "__UP_X__", String.valueOf((int) up.x), "__UP_Y__", String.valueOf((int) up.y)});
  }
  
  public static String[] appendClickPoint(String[] urls, PointF down, PointF up) {
    if (null == urls) return null;
    String point;
    try {
      point = URLEncoder.encode(new JSONObject()
          .put("down_x", (int) down.x).put("down_y", (int) down.y)
          .put("up_x", (int) up.x).put("up_y", (int) up.y).toString(), "UTF-8");
    } catch (JSONException | UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
    String[] result = new String[urls.length];
    for (int i = 0; i < urls.length; i++)
      if (null != urls[i]) result[i] = urls[i] + (urls[i].contains("?") ? "&" : "?") + "s=" + point;
    return result;
  }
  
  public static String getUserAgent(Context context) {
    return WebSettings.getDefaultUserAgent(context);
  }
  
  /**
   * @param pairs 占位符与替换值交替排列
   */
  private static String[] replace(String[] urls, String[] pairs) {
    if (null == urls) return null;
    String[] result = new String[urls.length];
    for (int i = 0; i < urls.length; i++) {
      result[i] = urls[i];
      for (int j = 0; null != result[i] && j < pairs.length; j += 2)
        result[i] = result[i].replace(pairs[j], pairs[j + 1]);
    }
    return result;
  }
  
  private static String get(String url) {
    // Blocks the calling thread, so it is only called from executor tasks; a null result marks
    // failure.
    return Pandora.getFactory().newRequest(url).build(String.class).execute();
  }
}
