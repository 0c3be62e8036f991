/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Model adapter; once made, it is the one FlowManager finds for its model class.
 */
public abstract class ModelAdapter<M> {
  protected ModelAdapter(DatabaseDefinition databaseDefinition) {
    // In DBFlow, the generated database class registers adapters; here making an adapter registers
    // it, and the definition is ignored.
    FlowManager.register(this);
  }

  public abstract Class<M> getModelClass();

  public abstract String getTableName();
}
