/*
 * Shared string constants for frame and background category IDs, a favorites category kept on the
 * server and one kept locally, an older default category and the application ID, plus a singleton
 * INSTANCE.
 */
package com.valdaza.minebex.module.dataprovider.network.connection;

public final class ApiConstants {
    public static final String DEFAULT_FRAME_CATEGORY_ID = "Love_love";
    public static final String DEFAULT_FRAME_CATEGORY_NAME = "Love";
    public static final String SERVER_FAVORITE_FRAME_CATEGORY_ID = "5701338281279488";
    public static final String LOCAL_FAVORITE_FRAME_CATEGORY_ID = "Favorite_new";
    public static final String OLD_DEFAULT_FRAME_CATEGORY_ID = "Color";
    public static final String APPLICATION_ID = "com.valdaza.minebex";
    public static final String BACKGROUND_FRAME_CATEGORY_ID = "6400317566484480";
    public static final String BACKGROUND_CATEGORY_ID = "5258316699664384";
    public static final String BACKGROUND_PATTERN_CATEGORY_ID = "4911822226325504";
    public static final String DEFAULT_ALL_CATEGORY = "DEFAULT_ALL_CATEGORY";
    public static final ApiConstants INSTANCE = new ApiConstants();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private ApiConstants() {
    }
}
