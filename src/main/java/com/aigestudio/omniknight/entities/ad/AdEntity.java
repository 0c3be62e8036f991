/*
 * Plain mutable holder for one ad: what to show, where a tap leads, and arrays of tracking URLs to
 * report each stage from display to app open.
 */
package com.aigestudio.omniknight.entities.ad;

public final class AdEntity {
  public String type;
  public String showType;
  public String url;
  public String clickUrl;
  public String deepLink;
  public String overridePattern;
  /**
   * String flag; the tests set "1" to make a tap ask for confirmation before a download starts.
   */
  public String confirmInstall = "0";
  public int linkType;
  public int closePosition;
  /**
   * 倒计时,毫秒
   */
  public long countDown;
  public double ratio;
  public boolean fromGdt;
  public boolean replaceClick;
  public boolean overrideResult;
  public String[] images;
  public String[] showUrls;
  public String[] clickUrls;
  public String[] downloadStartUrls;
  public String[] downloadFinishUrls;
  public String[] installStartUrls;
  public String[] installFinishUrls;
  public String[] openUrls;
  public String[] errorUrls;
}
