package com.aigestudio.omniknight.views;

public interface Dismissible {
  void dismiss();
}
