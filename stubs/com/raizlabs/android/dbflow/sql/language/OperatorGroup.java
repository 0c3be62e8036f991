/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Condition group, joined with AND.
 */
public class OperatorGroup extends Operator {
  private final List<Operator> conditions = new ArrayList<>();

  private OperatorGroup() {
    super(null, null);
  }

  public static OperatorGroup clause() {
    return new OperatorGroup();
  }

  public OperatorGroup and(Operator condition) {
    conditions.add(condition);
    return this;
  }

  @Override
  void appendTo(StringBuilder sql, List<Object> args) {
    // DBFlow's clause() wraps the joined conditions in parentheses, but this group writes none.
    for (int i = 0; i < conditions.size(); i++) {
      if (i > 0) sql.append(" AND ");
      conditions.get(i).appendTo(sql, args);
    }
  }
}
