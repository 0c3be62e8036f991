/*
 * Converts UUID marks to their standard text form for storage and parses that text back into a
 * UUID when rows are read.
 */
package net.qiujuer.tips.factory.model.db;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.UUID;

public class UUIDConverter extends TypeConverter<String, UUID> {
    @Override
    public String getDBValue(UUID model) {
        return model.toString();
    }

    @Override
    public UUID getModelValue(String data) {
        // A missing column value maps to no UUID
        return data == null ? null : UUID.fromString(data);
    }
}
