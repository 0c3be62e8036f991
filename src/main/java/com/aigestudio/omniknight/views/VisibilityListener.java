package com.aigestudio.omniknight.views;

public interface VisibilityListener {
  void onShow();
  
  void onHide();
}
