package net.qiujuer.tips.factory.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.b.f;
import com.raizlabs.android.dbflow.b.h;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.d;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.a.b;
import com.raizlabs.android.dbflow.e.a.a.c;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.a.o;
import com.raizlabs.android.dbflow.e.c_2;
import com.raizlabs.android.dbflow.f.b.i;
import com.raizlabs.android.dbflow.f.g;

import java.util.Date;
import java.util.UUID;

public final class RecordModel_Table extends g<RecordModel> {
    public static final b<Long> Id = new b(RecordModel.class, "Id");
    /**
     * The converter is fetched from the table adapter instance at use time, because this static
     * column cannot reach the instance field directly.
     */
    public static final c<String, UUID> Mark = new c(RecordModel.class, "Mark", true, new c.a_2() {
        public final h getTypeConverter(Class<?> tableClass) {
            return ((RecordModel_Table) FlowManager.f(tableClass)).uuidConverter;
        }
    });
    public static final b<String> Brief = new b(RecordModel.class, "Brief");
    public static final b<Integer> Type = new b(RecordModel.class, "Type");
    public static final b<Integer> Color = new b(RecordModel.class, "Color");
    public static final b<Long> Date = new b(RecordModel.class, "Date");
    public static final c<Long, Date> Created = new c(RecordModel.class, "Created", true, new c.a_2() {
        public final h getTypeConverter(Class<?> tableClass) {
            return ((RecordModel_Table) FlowManager.f(tableClass)).dateConverter;
        }
    });
    public static final c<Long, Date> Last = new c(RecordModel.class, "Last", true, new c.a_2() {
        public final h getTypeConverter(Class<?> tableClass) {
            return ((RecordModel_Table) FlowManager.f(tableClass)).dateConverter;
        }
    });
    public static final b<Long> contact_Id = new b(RecordModel.class, "contact_Id");
    public static final b<Integer> Status = new b(RecordModel.class, "Status");
    public static final b<Long> ChangedTime = new b(RecordModel.class, "ChangedTime");
    /**
     * Kept in the same column order as the insert, update and creation queries.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{Id, Mark, Brief, Type, Color, Date, Created, Last, contact_Id, Status, ChangedTime};

    private final f dateConverter;
    private final UUIDConverter uuidConverter = new UUIDConverter();

    public RecordModel_Table(d holder, com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
        // The same Date converter from the holder serves both Created and Last.
        this.dateConverter = (f) holder.getTypeConverterForClass(Date.class);
    }

    public final b getProperty(String columnName) {
        b property;
        // The cases are backtick-quoted column names, so the lookup is made on that quoted form;
        // any name not listed throws instead of returning null.
        switch (c_2.b(columnName)) {
            case "`Id`": {
                property = Id;
                break;
            }
            case "`Mark`": {
                property = Mark;
                break;
            }
            case "`Brief`": {
                property = Brief;
                break;
            }
            case "`Type`": {
                property = Type;
                break;
            }
            case "`Color`": {
                property = Color;
                break;
            }
            case "`Date`": {
                property = Date;
                break;
            }
            case "`Created`": {
                property = Created;
                break;
            }
            case "`Last`": {
                property = Last;
                break;
            }
            case "`contact_Id`": {
                property = contact_Id;
                break;
            }
            case "`Status`": {
                property = Status;
                break;
            }
            case "`ChangedTime`": {
                property = ChangedTime;
                break;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }

        return property;
    }

    public final String getAutoIncrementingColumnName() {
        return "Id";
    }

    public final Number getAutoIncrementingId(RecordModel model) {
        return model.getId();
    }

    public final void updateAutoIncrement(RecordModel model, Number id) {
        model.setId(id.longValue());
    }

    /**
     * Placeholders run from start+1 to start+10. With start 0 they match the ten of
     * getInsertStatementQuery. With start 1, as in bindToStatement, Mark lands at 2 and
     * ChangedTime at 11, after Id at 1.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.f.b.g statement, RecordModel model, int start) {
        statement.b(start + 1, model.getMark() != null ? this.uuidConverter.getDBValue(model.getMark()) : null);
        statement.b(start + 2, model.getBrief());
        statement.a(start + 3, model.getType());
        statement.a(start + 4, model.getColor());
        statement.a(start + 5, model.getDate());
        statement.a(start + 6, model.getCreate() != null ? this.dateConverter.a(model.getCreate()) : null);
        statement.a(start + 7, model.getLast() != null ? this.dateConverter.a(model.getLast()) : null);
        // Only the contact's Id is stored. The one-argument call at start+8 covers a record with
        // no contact.
        if (model.getContact() != null) {
            statement.a(start + 8, model.getContact().getId());
        } else {
            statement.a(start + 8);
        }

        statement.a(start + 9, model.getStatus());
        statement.a(start + 10, model.getChangedTime());
    }

    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.f.b.g statement, RecordModel model) {
        // Id is bound twice: at 1 for "SET `Id`=?" and at 12 for "WHERE `Id`=?". The twelve
        // positions must keep matching getUpdateStatementQuery.
        statement.a(1, model.getId());
        statement.b(2, model.getMark() != null ? this.uuidConverter.getDBValue(model.getMark()) : null);
        statement.b(3, model.getBrief());
        statement.a(4, model.getType());
        statement.a(5, model.getColor());
        statement.a(6, model.getDate());
        statement.a(7, model.getCreate() != null ? this.dateConverter.a(model.getCreate()) : null);
        statement.a(8, model.getLast() != null ? this.dateConverter.a(model.getLast()) : null);
        if (model.getContact() != null) {
            statement.a(9, model.getContact().getId());
        } else {
            statement.a(9);
        }

        statement.a(10, model.getStatus());
        statement.a(11, model.getChangedTime());
        statement.a(12, model.getId());
    }

    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.f.b.g statement, RecordModel model) {
        statement.a(1, model.getId());
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Record`(`Id`,`Mark`,`Brief`,`Type`,`Color`,`Date`,`Created`,`Last`,`contact_Id`,`Status`,`ChangedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final boolean exists(RecordModel model, com.raizlabs.android.dbflow.f.b.h wrapper) {
        boolean exists;
        // An Id of 0 or less counts as never saved, so no query runs and the record is reported as
        // missing.
        if (model.getId() > 0L && o.b().a(RecordModel.class).a(new n[]{this.getPrimaryConditionClause(model)}).b(wrapper)) {
            exists = true;
        } else {
            exists = false;
        }

        return exists;
    }

    public final l getPrimaryConditionClause(RecordModel model) {
        l clause = l.h();
        clause.a(Id.b(Long.valueOf(model.getId())));
        return clause;
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `Record`(`Mark`,`Brief`,`Type`,`Color`,`Date`,`Created`,`Last`,`contact_Id`,`Status`,`ChangedTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // Because of ON DELETE NO ACTION, rows here are not deleted along with their contact. The
        // contact table name is resolved through FlowManager when the query is built.
        return "CREATE TABLE IF NOT EXISTS `Record`(`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `Mark` TEXT, `Brief` TEXT, `Type` INTEGER, `Color` INTEGER, `Date` INTEGER, `Created` TEXT, `Last` TEXT, `contact_Id` INTEGER, `Status` INTEGER, `ChangedTime` INTEGER, FOREIGN KEY(`contact_Id`) REFERENCES " +
                FlowManager.a(ContactModel.class) + "(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    public final RecordModel newInstance() {
        return new RecordModel();
    }

    public final void bindToContentValues(ContentValues values, RecordModel model) {
        // Full content values are the Id plus every insert column.
        values.put("`Id`", model.getId());
        this.bindToInsertValues(values, model);
    }

    public final void bindToInsertValues(ContentValues values, RecordModel model) {
        String text;
        if (model.getMark() != null) {
            text = this.uuidConverter.getDBValue(model.getMark());
        } else {
            text = null;
        }

        values.put("`Mark`", text != null ? text : null);
        if (model.getBrief() != null) {
            text = model.getBrief();
        } else {
            text = null;
        }

        values.put("`Brief`", text != null ? text : null);
        values.put("`Type`", model.getType());
        values.put("`Color`", model.getColor());
        values.put("`Date`", model.getDate());
        Long time;
        if (model.getCreate() != null) {
            time = this.dateConverter.a(model.getCreate());
        } else {
            time = null;
        }

        values.put("`Created`", time != null ? time : null);
        if (model.getLast() != null) {
            time = this.dateConverter.a(model.getLast());
        } else {
            time = null;
        }

        values.put("`Last`", time != null ? time : null);
        // A null contact writes an explicit NULL for contact_Id rather than omitting the key.
        if (model.getContact() != null) {
            values.put("`contact_Id`", model.getContact().getId());
        } else {
            values.putNull("`contact_Id`");
        }

        values.put("`Status`", model.getStatus());
        values.put("`ChangedTime`", model.getChangedTime());
    }

    public final void bindToStatement(com.raizlabs.android.dbflow.f.b.g statement, RecordModel model) {
        // Id takes position 1, so insert columns shift by one to fit the eleven placeholders of
        // getCompiledStatementQuery.
        statement.a(1, model.getId());
        this.bindToInsertStatement(statement, model, 1);
    }

    public final void loadFromCursor(i cursor, RecordModel model) {
        model.setId(cursor.c("Id"));
        // The Android cursor returns -1 when the column is absent from the result. That case and a
        // NULL value both hand null to the converter.
        int index = cursor.getColumnIndex("Mark");
        if (index != -1 && !cursor.isNull(index)) {
            model.setMark(this.uuidConverter.getModelValue(cursor.getString(index)));
        } else {
            model.setMark(this.uuidConverter.getModelValue((String) null));
        }

        model.setBrief(cursor.a("Brief"));
        model.setType(cursor.b("Type"));
        model.setColor(cursor.b("Color"));
        model.setDate(cursor.c("Date"));
        // Created and Last are read as longs through the Date converter, the same way they are
        // bound on write.
        index = cursor.getColumnIndex("Created");
        if (index != -1 && !cursor.isNull(index)) {
            model.setCreate(this.dateConverter.a(Long.valueOf(cursor.getLong(index))));
        } else {
            model.setCreate(this.dateConverter.a((Long) null));
        }

        index = cursor.getColumnIndex("Last");
        if (index != -1 && !cursor.isNull(index)) {
            model.setLast(this.dateConverter.a(Long.valueOf(cursor.getLong(index))));
        } else {
            model.setLast(this.dateConverter.a((Long) null));
        }

        int contactIndex = cursor.getColumnIndex("contact_Id");
        if (contactIndex != -1 && !cursor.isNull(contactIndex)) {
            // The contact is rebuilt holding only its Id. Its other fields are not read from this
            // row.
            model.setContact(new ContactModel());
            model.getContact().setId(cursor.getLong(contactIndex));
        } else {
            model.setContact((ContactModel) null);
        }

        model.setStatus(cursor.b("Status"));
        model.setChangedTime(cursor.c("ChangedTime"));
    }

    public final Class<RecordModel> getModelClass() {
        return RecordModel.class;
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Record` WHERE `Id`=?";
    }

    public final String getTableName() {
        return "`Record`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `Record` SET `Id`=?,`Mark`=?,`Brief`=?,`Type`=?,`Color`=?,`Date`=?,`Created`=?,`Last`=?,`contact_Id`=?,`Status`=?,`ChangedTime`=? WHERE `Id`=?";
    }
}
