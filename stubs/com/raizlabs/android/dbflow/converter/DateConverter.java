/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.converter;

import java.util.Date;

/**
 * Date converter: the time in milliseconds; null stays null.
 */
public class DateConverter extends TypeConverter<Long, Date> {
  @Override
  public Long getDBValue(Date model) {
    return model == null ? null : model.getTime();
  }

  @Override
  public Date getModelValue(Long data) {
    return data == null ? null : new Date(data);
  }
}
