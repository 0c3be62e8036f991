/*
 * Round-trips records through the RecordModel_Table adapter on an in-memory SQLite database. It
 * covers each write path: a compiled insert with the new id written back, ContentValues, a
 * compiled update and a compiled delete, plus exists and lookup of a property by column name. Each
 * write is checked by reading the row back through the adapter's own loadFromCursor and comparing
 * every field. So a column that is bound under one name but read under another fails the test.
 */
package net.qiujuer.tips.factory.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class RecordModelTableTest {
    private SQLiteDatabase db;
    private RecordModel_Table table;

    @Before
    public void setUp() {
        table = new RecordModel_Table(new DatabaseHolder(), new DatabaseDefinition());
        // create(null) opens a private in-memory database, so every test starts from an empty
        // Record table built by the adapter's creation query.
        db = SQLiteDatabase.create(null);
        db.execSQL(table.getCreationQuery());
    }

    /**
     * Every field is set, with a random mark and distinct create and last times, so a round trip
     * has to carry each column and cannot mix two of them up.
     */
    private static RecordModel record() {
        RecordModel model = new RecordModel();
        model.setMark(UUID.randomUUID());
        model.setBrief("birthday");
        model.setType(2);
        model.setColor(0xff00ff00);
        model.setDate(20261214L);
        model.setCreate(new Date(1000L));
        model.setLast(new Date(2000L));
        // Only the contact's id is given, because rows keep and tests compare the contact by id
        // alone.
        model.setContact(new ContactModel());
        model.getContact().setId(9);
        model.setStatus(1);
        model.setChangedTime(3000L);
        return model;
    }

    /**
     * The Id is bound as text. The method returns null when no row matches, which the delete check
     * relies on.
     */
    private RecordModel load(long id) {
        try (FlowCursor cursor = new FlowCursor(db.rawQuery("SELECT * FROM `Record` WHERE `Id`=?", new String[]{String.valueOf(id)}))) {
            if (!cursor.moveToFirst()) return null;
            RecordModel model = new RecordModel();
            table.loadFromCursor(cursor, model);
            return model;
        }
    }

    /**
     * A missing contact on either side counts as a null id, so "no contact" has to round-trip as
     * no contact, not as an empty one.
     */
    private static void assertSameRecord(RecordModel expected, RecordModel actual) {
        assertEquals(expected.getId(), actual.getId());
        assertEquals(expected.getMark(), actual.getMark());
        assertEquals(expected.getBrief(), actual.getBrief());
        assertEquals(expected.getType(), actual.getType());
        assertEquals(expected.getColor(), actual.getColor());
        assertEquals(expected.getDate(), actual.getDate());
        assertEquals(expected.getCreate(), actual.getCreate());
        assertEquals(expected.getLast(), actual.getLast());
        assertEquals(expected.getContact() == null ? null : expected.getContact().getId(),
                actual.getContact() == null ? null : actual.getContact().getId());
        assertEquals(expected.getStatus(), actual.getStatus());
        assertEquals(expected.getChangedTime(), actual.getChangedTime());
    }

    /**
     * Binds the model into the adapter's insert query, runs it, and passes the row id that SQLite
     * chose to updateAutoIncrement. That is how the model learns its id.
     */
    private RecordModel insert(RecordModel model) {
        SQLiteStatement statement = db.compileStatement(table.getInsertStatementQuery());
        table.bindToInsertStatement(new DatabaseStatement(statement), model, 0);
        table.updateAutoIncrement(model, statement.executeInsert());
        return model;
    }

    @Test
    public void insertStatementAndLoadFromCursor() {
        RecordModel model = insert(record());
        // SQLite row ids start at 1, so a positive id shows that updateAutoIncrement wrote the id
        // back.
        assertTrue(model.getId() > 0);
        assertSameRecord(model, load(model.getId()));
    }

    @Test
    public void insertValuesWithAndWithoutOptionalFields() {
        RecordModel full = record();
        RecordModel bare = new RecordModel();
        bare.setBrief("bare");
        for (RecordModel model : new RecordModel[]{full, bare}) {
            ContentValues values = new ContentValues();
            table.bindToInsertValues(values, model);
            // db.insert returns the new row id. It is set by hand here because this path has no
            // updateAutoIncrement step.
            model.setId(db.insert("Record", null, values));
            assertSameRecord(model, load(model.getId()));
        }
        // For the bare record, the mark, the create date and the contact have to come back as null
        // rather than as default objects.
        RecordModel loaded = load(bare.getId());
        assertNull(loaded.getMark());
        assertNull(loaded.getCreate());
        assertNull(loaded.getContact());
    }

    @Test
    public void updateDeleteAndExists() {
        RecordModel model = insert(record());
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        assertTrue(table.exists(model, wrapper));
        model.setBrief("changed");
        // Clearing the contact checks that the update writes NULL into contact_Id and that loading
        // turns it back into no contact.
        model.setContact(null);
        SQLiteStatement update = db.compileStatement(table.getUpdateStatementQuery());
        table.bindToUpdateStatement(new DatabaseStatement(update), model);
        // executeUpdateDelete gives the number of changed rows, so 1 means the update's binding
        // matched this one row.
        assertEquals(1, update.executeUpdateDelete());
        assertSameRecord(model, load(model.getId()));
        SQLiteStatement delete = db.compileStatement(table.getDeleteStatementQuery());
        table.bindToDeleteStatement(new DatabaseStatement(delete), model);
        assertEquals(1, delete.executeUpdateDelete());
        assertNull(load(model.getId()));
        // After the delete, exists has to be false both for the deleted record and for a new
        // record that was never saved.
        assertFalse(table.exists(model, wrapper));
        assertFalse(table.exists(new RecordModel(), wrapper));
    }

    @Test
    public void propertyByColumnName() {
        // The lookup takes a column name with or without backticks and returns the shared static
        // Property. An unknown name throws IllegalArgumentException.
        assertSame(RecordModel_Table.Mark, table.getProperty("Mark"));
        assertSame(RecordModel_Table.contact_Id, table.getProperty("`contact_Id`"));
        try {
            table.getProperty("Nope");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
