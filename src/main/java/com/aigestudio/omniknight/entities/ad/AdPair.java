package com.aigestudio.omniknight.entities.ad;

public final class AdPair {
  public String name;
  public String value;
}
