/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.f;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c;

/**
 * Model adapter; once made, it is the one FlowManager finds for its model class.
 */
public abstract class g<M> {
  protected g(c databaseDefinition) {
    FlowManager.register(this);
  }

  public abstract Class<M> getModelClass();

  public abstract String getTableName();
}
