/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.b;

import java.util.Date;

/**
 * Date converter: the time in milliseconds; null stays null.
 */
public class f extends h<Long, Date> {
  @Override
  public Long getDBValue(Date model) {
    return a(model);
  }

  @Override
  public Date getModelValue(Long data) {
    return a(data);
  }

  public Long a(Date model) {
    return model == null ? null : model.getTime();
  }

  public Date a(Long data) {
    return data == null ? null : new Date(data);
  }
}
