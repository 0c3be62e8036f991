package com.aigestudio.omniknight.views;

public interface ProgressListener {
  void onProgress(int progress);
  
  void onFinish();
}
