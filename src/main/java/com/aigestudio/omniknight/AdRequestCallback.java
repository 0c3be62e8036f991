/*
 * Single-method callback for asynchronous ad requests.
 */
package com.aigestudio.omniknight;

/**
 * 广告请求回调<p>Result of an ad request, delivered on the main thread</p>
 *
 * @param <T> 请求结果 The result
 */
public interface AdRequestCallback<T> {
  /**
   * fetchGdtLink passes the server's ret, or -1, as code and the raw body as extra.
   */
  void onResult(boolean success, T result, int code, Object extra);
}
