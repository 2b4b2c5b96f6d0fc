/*
 * Holds seven attribute id values in ascending order, as one shared array.
 */
package res.attrs;

/**
 * Id values for custom attributes.
 */
public final class AttrIds {
    public static final int[] attributeIds = new int[]{
            2130969695,
            2130969696,
            2130969697,
            2130969701,
            2130969708,
            2130969713, 2130969717
    };

}
