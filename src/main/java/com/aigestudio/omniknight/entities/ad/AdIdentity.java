package com.aigestudio.omniknight.entities.ad;

public final class AdIdentity {
  public String adPos;
  public String token;
  public String packageName;
  
  public AdIdentity(String packageName, String adPos, String token) {
    this.packageName = packageName;
    this.adPos = adPos;
    this.token = token;
  }
}
