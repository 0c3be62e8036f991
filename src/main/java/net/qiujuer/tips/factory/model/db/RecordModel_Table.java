/*
 * Maps RecordModel objects to and from rows of the Record SQLite table for the DBFlow library. The
 * static Property fields name each column for building queries. The adapter instance holds the
 * converters that turn the UUID mark into text and the Date fields into numbers. Writes go through
 * the bind methods, which must place values in the same column order as the matching SQL strings,
 * and reads go through loadFromCursor. Id auto-increments, so plain inserts leave it out and
 * updateAutoIncrement copies the new key back into the model.
 */
package net.qiujuer.tips.factory.model.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;
import java.util.UUID;

public final class RecordModel_Table extends ModelAdapter<RecordModel> {
    public static final Property<Long> Id = new Property<>(RecordModel.class, "Id");
    /**
     * The getter finds the registered adapter instance through FlowManager and uses its UUID
     * converter, because a static field cannot reach that instance field directly.
     */
    public static final TypeConvertedProperty<String, UUID> Mark = new TypeConvertedProperty<>(RecordModel.class, "Mark", true, new TypeConvertedProperty.TypeConverterGetter() {
        public final TypeConverter getTypeConverter(Class<?> tableClass) {
            return ((RecordModel_Table) FlowManager.getInstanceAdapter(tableClass)).uuidConverter;
        }
    });
    public static final Property<String> Brief = new Property<>(RecordModel.class, "Brief");
    public static final Property<Integer> Type = new Property<>(RecordModel.class, "Type");
    public static final Property<Integer> Color = new Property<>(RecordModel.class, "Color");
    public static final Property<Long> Date = new Property<>(RecordModel.class, "Date");
    /**
     * Created and Last resolve the date converter the same way as Mark resolves its UUID
     * converter.
     */
    public static final TypeConvertedProperty<Long, Date> Created = new TypeConvertedProperty<>(RecordModel.class, "Created", true, new TypeConvertedProperty.TypeConverterGetter() {
        public final TypeConverter getTypeConverter(Class<?> tableClass) {
            return ((RecordModel_Table) FlowManager.getInstanceAdapter(tableClass)).dateConverter;
        }
    });
    public static final TypeConvertedProperty<Long, Date> Last = new TypeConvertedProperty<>(RecordModel.class, "Last", true, new TypeConvertedProperty.TypeConverterGetter() {
        public final TypeConverter getTypeConverter(Class<?> tableClass) {
            return ((RecordModel_Table) FlowManager.getInstanceAdapter(tableClass)).dateConverter;
        }
    });
    /**
     * Holds only the key of the linked ContactModel, not the contact itself.
     */
    public static final Property<Long> contact_Id = new Property<>(RecordModel.class, "contact_Id");
    public static final Property<Integer> Status = new Property<>(RecordModel.class, "Status");
    public static final Property<Long> ChangedTime = new Property<>(RecordModel.class, "ChangedTime");
    /**
     * Column order here matches the column list in getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{Id, Mark, Brief, Type, Color, Date, Created, Last, contact_Id, Status, ChangedTime};

    /**
     * Taken from the holder's registered converter for Date, so it is set once in the constructor
     * rather than created here.
     */
    private final DateConverter dateConverter;
    private final UUIDConverter uuidConverter = new UUIDConverter();

    public RecordModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        this.dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    public final Property getProperty(String columnName) {
        Property property;
        // quoteIfNeeded wraps a bare name in backticks, so "Id" and "`Id`" both reach the first
        // case.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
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
                // Any name that is not one of the eleven Record columns fails here instead of
                // returning null.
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

    /**
     * Called with the key SQLite assigned after an insert; longValue() narrows any Number type to
     * the model's long id.
     */
    public final void updateAutoIncrement(RecordModel model, Number id) {
        model.setId(id.longValue());
    }

    /**
     * start shifts every index: with start 0 the values fill placeholders 1 to 10 of
     * getInsertStatementQuery, and with start 1 (from bindToStatement) they fill 2 to 11 after the
     * Id.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, RecordModel model, int start) {
        // The UUID converter is only called on a non-null mark, so an unset mark binds SQL NULL.
        statement.bindStringOrNull(start + 1, model.getMark() != null ? this.uuidConverter.getDBValue(model.getMark()) : null);
        statement.bindStringOrNull(start + 2, model.getBrief());
        statement.bindNumberOrNull(start + 3, model.getType());
        statement.bindNumberOrNull(start + 4, model.getColor());
        statement.bindNumberOrNull(start + 5, model.getDate());
        // DateConverter turns each Date into a Long, and a missing date binds NULL.
        statement.bindNumberOrNull(start + 6, model.getCreate() != null ? this.dateConverter.getDBValue(model.getCreate()) : null);
        statement.bindNumberOrNull(start + 7, model.getLast() != null ? this.dateConverter.getDBValue(model.getLast()) : null);
        // Only the contact's Id is stored. bindNull at start+8 covers a record with no contact.
        if (model.getContact() != null) {
            statement.bindNumberOrNull(start + 8, model.getContact().getId());
        } else {
            statement.bindNull(start + 8);
        }

        statement.bindNumberOrNull(start + 9, model.getStatus());
        statement.bindNumberOrNull(start + 10, model.getChangedTime());
    }

    public final void bindToUpdateStatement(DatabaseStatement statement, RecordModel model) {
        // Placeholders 1 to 11 are the SET values in the column order of getUpdateStatementQuery,
        // starting with Id itself.
        statement.bindNumberOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getMark() != null ? this.uuidConverter.getDBValue(model.getMark()) : null);
        statement.bindStringOrNull(3, model.getBrief());
        statement.bindNumberOrNull(4, model.getType());
        statement.bindNumberOrNull(5, model.getColor());
        statement.bindNumberOrNull(6, model.getDate());
        statement.bindNumberOrNull(7, model.getCreate() != null ? this.dateConverter.getDBValue(model.getCreate()) : null);
        statement.bindNumberOrNull(8, model.getLast() != null ? this.dateConverter.getDBValue(model.getLast()) : null);
        if (model.getContact() != null) {
            statement.bindNumberOrNull(9, model.getContact().getId());
        } else {
            statement.bindNull(9);
        }

        statement.bindNumberOrNull(10, model.getStatus());
        statement.bindNumberOrNull(11, model.getChangedTime());
        // The twelfth placeholder is the WHERE key, so the row is found by the model's current id.
        statement.bindNumberOrNull(12, model.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, RecordModel model) {
        statement.bindNumberOrNull(1, model.getId());
    }

    /**
     * Unlike getInsertStatementQuery, this includes Id, so it pairs with bindToStatement, which
     * binds the id at placeholder 1.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Record`(`Id`,`Mark`,`Brief`,`Type`,`Color`,`Date`,`Created`,`Last`,`contact_Id`,`Status`,`ChangedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final boolean exists(RecordModel model, DatabaseWrapper wrapper) {
        // An id of 0 or less is treated as a record never saved, and the count query is skipped;
        // otherwise a row with that Id must be present.
        return model.getId() > 0L && SQLite.selectCountOf().from(RecordModel.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(RecordModel model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The condition has only the Id, since Id is the sole primary key.
        clause.and(Id.eq(model.getId()));
        return clause;
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Id is left out so SQLite assigns it; the ten placeholders pair with bindToInsertStatement at
     * start 0.
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Record`(`Mark`,`Brief`,`Type`,`Color`,`Date`,`Created`,`Last`,`contact_Id`,`Status`,`ChangedTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // The foreign key points at ContactModel's table with NO ACTION, so deleting or changing a
        // contact does not delete or change its records.
        return "CREATE TABLE IF NOT EXISTS `Record`(`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `Mark` TEXT, `Brief` TEXT, `Type` INTEGER, `Color` INTEGER, `Date` INTEGER, `Created` TEXT, `Last` TEXT, `contact_Id` INTEGER, `Status` INTEGER, `ChangedTime` INTEGER, FOREIGN KEY(`contact_Id`) REFERENCES " +
                FlowManager.getTableName(ContactModel.class) + "(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    public final RecordModel newInstance() {
        return new RecordModel();
    }

    public final void bindToContentValues(ContentValues values, RecordModel model) {
        // The same values as an insert plus Id, so ContentValues can address an existing row.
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

        // Keys are backtick-quoted to match the quoted column names used in the SQL strings.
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
            time = this.dateConverter.getDBValue(model.getCreate());
        } else {
            time = null;
        }

        values.put("`Created`", time != null ? time : null);
        if (model.getLast() != null) {
            time = this.dateConverter.getDBValue(model.getLast());
        } else {
            time = null;
        }

        values.put("`Last`", time != null ? time : null);
        // As in the statement binders, only the contact's id is stored, and an absent contact
        // writes an explicit NULL.
        if (model.getContact() != null) {
            values.put("`contact_Id`", model.getContact().getId());
        } else {
            values.putNull("`contact_Id`");
        }

        values.put("`Status`", model.getStatus());
        values.put("`ChangedTime`", model.getChangedTime());
    }

    public final void bindToStatement(DatabaseStatement statement, RecordModel model) {
        // Placeholder 1 is Id, and the rest follow through bindToInsertStatement with start 1, 11
        // values in total.
        statement.bindNumberOrNull(1, model.getId());
        this.bindToInsertStatement(statement, model, 1);
    }

    public final void loadFromCursor(FlowCursor cursor, RecordModel model) {
        // The OrDefault readers fall back to the cursor's default when a column is absent or NULL
        // instead of failing.
        model.setId(cursor.getLongOrDefault("Id"));
        int index = cursor.getColumnIndex("Mark");
        // An index of -1 means the cursor lacks the column, for example after a partial select;
        // that case and a NULL value both give the model a null mark.
        if (index != -1 && !cursor.isNull(index)) {
            model.setMark(this.uuidConverter.getModelValue(cursor.getString(index)));
        } else {
            model.setMark(this.uuidConverter.getModelValue(null));
        }

        model.setBrief(cursor.getStringOrDefault("Brief"));
        model.setType(cursor.getIntOrDefault("Type"));
        model.setColor(cursor.getIntOrDefault("Color"));
        model.setDate(cursor.getLongOrDefault("Date"));
        index = cursor.getColumnIndex("Created");
        // Stored values are read as longs and turned back into Date objects; a missing or NULL
        // value leaves the date null.
        if (index != -1 && !cursor.isNull(index)) {
            model.setCreate(this.dateConverter.getModelValue(cursor.getLong(index)));
        } else {
            model.setCreate(this.dateConverter.getModelValue(null));
        }

        index = cursor.getColumnIndex("Last");
        if (index != -1 && !cursor.isNull(index)) {
            model.setLast(this.dateConverter.getModelValue(cursor.getLong(index)));
        } else {
            model.setLast(this.dateConverter.getModelValue(null));
        }

        int contactIndex = cursor.getColumnIndex("contact_Id");
        if (contactIndex != -1 && !cursor.isNull(contactIndex)) {
            // Only a stub contact carrying its id is built; its other fields stay unloaded until
            // the contact is read separately.
            model.setContact(new ContactModel());
            model.getContact().setId(cursor.getLong(contactIndex));
        } else {
            model.setContact(null);
        }

        model.setStatus(cursor.getIntOrDefault("Status"));
        model.setChangedTime(cursor.getLongOrDefault("ChangedTime"));
    }

    public final Class<RecordModel> getModelClass() {
        return RecordModel.class;
    }

    public final String getDeleteStatementQuery() {
        // Pairs with bindToDeleteStatement, which binds the model's id as the single placeholder.
        return "DELETE FROM `Record` WHERE `Id`=?";
    }

    public final String getTableName() {
        return "`Record`";
    }

    public final String getUpdateStatementQuery() {
        // The column order and the trailing WHERE placeholder must stay in step with
        // bindToUpdateStatement's twelve bindings.
        return "UPDATE `Record` SET `Id`=?,`Mark`=?,`Brief`=?,`Type`=?,`Color`=?,`Date`=?,`Created`=?,`Last`=?,`contact_Id`=?,`Status`=?,`ChangedTime`=? WHERE `Id`=?";
    }
}
