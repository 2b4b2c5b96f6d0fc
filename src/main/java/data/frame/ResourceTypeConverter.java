package data.frame;

import androidx.room.TypeConverter;

import app.editor.model.StorageSource;

import java.io.Serializable;

/**
 * Stores a StorageSource as its ordinal in type_resource columns; null stays null both ways, and a
 * number that is no ordinal reads as null.
 */
public final class ResourceTypeConverter implements Serializable {

    @TypeConverter
    public Integer toInteger(StorageSource source) {
        return toValue(source);
    }

    @TypeConverter
    public StorageSource toStorageSource(Integer value) {
        return fromValue(value);
    }

    public StorageSource fromInteger(Integer value) {
        return fromValue(value);
    }

    public static Integer toValue(StorageSource source) {
        return source == null ? null : source.ordinal();
    }

    public static StorageSource fromValue(Integer value) {
        if (value == null || value < 0 || value >= StorageSource.values().length) {
            return null;
        }
        return StorageSource.values()[value];
    }
}
