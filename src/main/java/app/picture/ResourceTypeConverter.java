/*
 * Turns a stored Integer back into a ResourceType by matching it against each constant's ordinal,
 * as a Room type converter.
 */
package app.picture;

import androidx.room.TypeConverter;

import java.io.Serializable;

public final class ResourceTypeConverter implements Serializable {

    @TypeConverter
    public static ResourceType toResourceType(Integer num) {
        if (num != null && num.intValue() == ResourceType.BACKGROUND.ordinal()) {
            return ResourceType.BACKGROUND;
        }
        if (num != null && num.intValue() == ResourceType.FRAME.ordinal()) {
            return ResourceType.FRAME;
        }
        // Null, or any number other than the three ordinals (e.g. 3 or -1), gives null instead of
        // throwing. Reordering the enum constants would change which stored number maps to which
        // type.
        if (num == null || num.intValue() != ResourceType.PATTERN.ordinal()) {
            return null;
        }
        return ResourceType.PATTERN;
    }
}
