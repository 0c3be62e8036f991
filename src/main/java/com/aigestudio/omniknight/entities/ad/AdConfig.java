package com.aigestudio.omniknight.entities.ad;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Random;

public final class AdConfig implements Serializable {
  private static final Random random = new Random();
  public String adPos;
  public String token;
  public String[] startUrls;
  public String[] finishUrls;
  public String[] installUrls;
  public String[] openUrls;
  public String[] errorUrls;
  public int nonce;
  public boolean enabled;
  
  public AdConfig() {
    this(null, null);
  }
  
  public AdConfig(String adPos, AdEntity ad) {
    this(adPos, null, ad);
  }
  
  public AdConfig(String adPos, String token, AdEntity ad) {
    nonce = random.nextInt();
    this.adPos = adPos;
    this.token = token;
    if (null != ad) this.startUrls = ad.downloadStartUrls;
    if (null != ad) this.finishUrls = ad.downloadFinishUrls;
    if (null != ad) this.installUrls = ad.installFinishUrls;
    if (null != ad) this.openUrls = ad.openUrls;
    if (null != ad) this.errorUrls = ad.errorUrls;
    enabled = !TextUtils.isEmpty(adPos);
  }
}
