/*
 * Declares the Room database at schema version 15 over twelve entity classes, with the type
 * converters that store their non-primitive fields and the abstract DAO accessors that Room
 * implements in a generated subclass. The companion holds one shared instance, which is assigned
 * from outside and read back through getInstance. It also holds fourteen Migration objects, each
 * moving the schema one version forward from 1 to 15. When these are registered with the builder,
 * Room runs them in ascending order on an older file, so each step relies on the tables and
 * columns left by the steps before it.
 */
package com.valdaza.minebex.module.dataprovider.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.picture.db.BackgroundDao
import app.picture.db.PictureDao
import app.frame.database.EvvoZaDao
import app.frame.database.FrameItemDao
import app.frame.database.FrameItemDao2
import app.sticker.db.StickerCategoryDao
import app.sticker.db.StickerItemDao
import background.entity.BackgroundCategory
import background.entity.BackgroundItem
import com.valdaza.minebex.module.dataprovider.database.frame.DataCoordinatesConverter
import com.valdaza.minebex.module.dataprovider.database.frame.FrameExtensionConverter
import com.valdaza.minebex.module.dataprovider.database.frame.StickerCoordinateConverter
import data.frame.EvvoZa
import data.frame.FrameItem
import data.frame.FrameItemV2
import data.frame.ResourceTypeConverter
import font.FontDao
import font.data.FontEntry
import app.sticker4.StickerCategoryEntity
import app.sticker4.StickerItemEntity
import app.sticker4.StickerTimeDownloadedEntity
import app.picture.PictureEntity
import textdb.TextTemplateCategoryDb
import textdb.TextTemplateItemDb
import texttemplatedb.TextTemplateCategoryDao
import texttemplatedb.TextTemplateItemDao

/**
 * The version here must equal the target of the last migration. Changing any entity's columns
 * needs version 16 and a MIGRATION_15_16, because Room checks the opened schema against these
 * entities.
 */
@Database(
    entities = [FrameItem::class,
        EvvoZa::class,
        StickerCategoryEntity::class,
        StickerItemEntity::class,
        PictureEntity::class,
        BackgroundCategory::class,
        TextTemplateItemDb::class,
        TextTemplateCategoryDb::class,
        FontEntry::class,
        BackgroundItem::class,
        StickerTimeDownloadedEntity::class,
        FrameItemV2::class], version = 15
)
/**
 * Converters listed at database level apply to every entity and DAO. Two converter classes share
 * the simple name ResourceTypeConverter, so the second one is written fully qualified.
 */
@TypeConverters(
    DataCoordinatesConverter::class,
    ResourceTypeConverter::class,
    app.picture.ResourceTypeConverter::class,
    FrameExtensionConverter::class, StickerCoordinateConverter::class
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun backgroundDao(): BackgroundDao
    abstract fun fontDao(): FontDao
    abstract fun evvoZaDao(): EvvoZaDao
    /**
     * The accessor names and types cross over: frameItemV2Dao returns FrameItemDao, and
     * frameItemDao returns FrameItemDao2.
     */
    abstract fun frameItemV2Dao(): FrameItemDao
    abstract fun frameItemDao(): FrameItemDao2
    abstract fun pictureDao(): PictureDao
    abstract fun stickerCategoryDao(): StickerCategoryDao
    abstract fun stickerItemDao(): StickerItemDao
    abstract fun textTemplateCategoryDao(): TextTemplateCategoryDao
    abstract fun textTemplateItemDao(): TextTemplateItemDao

    companion object DatabaseHolder {

        @JvmField
        var instance: AppDatabase? = null


        /**
         * The sources hold no schema older than version 3: these two steps create, where missing,
         * the tables that version 3 has beside frame_item and frame_category, in their version 3
         * form, so that MIGRATION_3_4 and the steps after it find them.
         */
        @JvmField
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Because of IF NOT EXISTS, the statement does nothing on a file that already has
                // the table, so an existing table keeps its own columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS sticker_category (id TEXT PRIMARY KEY NOT NULL, logo_thumbnail_url TEXT NOT NULL, logo_url TEXT NOT NULL, name TEXT NOT NULL, priority INTEGER NOT NULL, type_resource INTEGER NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS sticker_items (id TEXT PRIMARY KEY NOT NULL, image_thumbnail_url TEXT NOT NULL, image_url TEXT NOT NULL, name TEXT NOT NULL, status INTEGER NOT NULL, category_id TEXT NOT NULL, type_resource INTEGER NOT NULL)")
            }
        }

        @JvmField
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS picture (id TEXT PRIMARY KEY NOT NULL, frame_name TEXT NOT NULL, thumbnail_url TEXT NOT NULL, origin_image_url TEXT NOT NULL, type_resource INTEGER NOT NULL, type_picture INTEGER NOT NULL)")
            }
        }

        @JvmField
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given,
                // so existing rows are filled with ''.
                database.execSQL("ALTER TABLE sticker_category ADD COLUMN link_zip TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE picture ADD COLUMN category_id TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE frame_category ADD COLUMN group_id TEXT NOT NULL DEFAULT ''")
                // This has no IF NOT EXISTS, so the step fails if background_category is already
                // present.
                database.execSQL("CREATE TABLE background_category (id TEXT PRIMARY KEY NOT NULL, background_name TEXT NOT NULL DEFAULT '',type INTEGER NOT NULL DEFAULT 1,  thumbnail_url TEXT NOT NULL DEFAULT '', type_resource INTEGER NOT NULL , zip_url TEXT NOT NULL DEFAULT '')")

            }
        }
        @JvmField
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column names categoryId and data must match the entity's column names
                // exactly, or Room's schema check fails.
                database.execSQL("CREATE TABLE text_template_item (id TEXT PRIMARY KEY NOT NULL, categoryId TEXT NOT NULL DEFAULT '', data TEXT NOT NULL DEFAULT '')")
                database.execSQL("CREATE TABLE text_template_category (id TEXT PRIMARY KEY NOT NULL, title TEXT NOT NULL DEFAULT '')")
            }
        }

        @JvmField
        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every added column carries a default, so existing sticker_category rows get
                // home_url '' and is_present 0.
                database.execSQL("ALTER TABLE sticker_category ADD COLUMN home_url TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE sticker_category ADD COLUMN total_items INTEGER NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE sticker_category ADD COLUMN is_present INTEGER NOT NULL DEFAULT 0 ")

                database.execSQL("ALTER TABLE background_category ADD COLUMN is_present INTEGER NOT NULL DEFAULT 0 ")
                database.execSQL("ALTER TABLE background_category ADD COLUMN home_banner TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE background_category ADD COLUMN total_items INTEGER NOT NULL DEFAULT 0 ")

                // The font table starts empty; its NOT NULL text columns default to '' for inserts
                // that leave them out.
                database.execSQL("CREATE TABLE font (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL DEFAULT '', typefaceUrl TEXT NOT NULL DEFAULT '', thumbnail TEXT NOT NULL DEFAULT '')")


            }
        }
        @JvmField
        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new background_item table starts empty; it is not filled from
                // background_category.
                database.execSQL("CREATE TABLE background_item (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL DEFAULT '', category_id TEXT NOT NULL DEFAULT '', thumbnail_url TEXT NOT NULL DEFAULT '', origin_image_url TEXT NOT NULL DEFAULT '')")
            }
        }
        @JvmField
        val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE picture ADD COLUMN link_zip TEXT NOT NULL DEFAULT ''")
            }
        }
        @JvmField
        val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Unlike most added columns, this one is nullable, but existing frame_item rows
                // still receive '' rather than null.
                database.execSQL("ALTER TABLE frame_item ADD COLUMN data_sticker_coordinates TEXT DEFAULT ''")

            }
        }

        @JvmField
        val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // One step adds is_pro to three tables, so each of them holds 0 on every row that
                // existed before.
                database.execSQL("ALTER TABLE frame_item ADD COLUMN is_pro INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE sticker_category ADD COLUMN is_pro INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE background_category ADD COLUMN is_pro INTEGER NOT NULL DEFAULT 0 ")
            }
        }
        @JvmField
        val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable with a null default, so existing sticker categories end
                // up with no description.
                database.execSQL("ALTER TABLE sticker_category ADD COLUMN description TEXT DEFAULT null")
            }
        }
        @JvmField
        val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The -1 default applies only to inserts that omit time_downloaded, since the
                // table is new and has no rows.
                database.execSQL("CREATE TABLE sticker_time_downloaded (id TEXT PRIMARY KEY NOT NULL, time_downloaded INTEGER NOT NULL DEFAULT -1)")
            }
        }


        @JvmField
        val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // vip_level is added to two tables with default 0, so older rows of both read 0.
                database.execSQL("ALTER TABLE sticker_category ADD COLUMN vip_level INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE background_category ADD COLUMN vip_level INTEGER NOT NULL DEFAULT 0")

            }
        }
        @JvmField
        val MIGRATION_13_14: Migration = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A nullable column with a null default, so existing frame_item rows have no local
                // category id.
                database.execSQL("ALTER TABLE frame_item ADD COLUMN category_id_local TEXT DEFAULT null")
            }
        }
        @JvmField
        val MIGRATION_14_15: Migration = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // frame_item2 is created empty; no rows are copied from frame_item. Its columns,
                // nullability and defaults must stay in step with FrameItemV2 for Room's check to
                // pass.
                database.execSQL("CREATE TABLE frame_item2 (id TEXT PRIMARY KEY NOT NULL, frame_name TEXT NOT NULL , thumbnail_url TEXT NOT NULL , origin_image_url TEXT NOT NULL , coordinates TEXT NOT NULL , category_id TEXT NOT NULL , number_frame INTEGER NOT NULL , description TEXT NOT NULL , type_resource INTEGER NOT NULL , frame_extension TEXT, data_sticker_coordinates TEXT DEFAULT '', is_pro INTEGER NOT NULL)")
            }
        }


        /**
         * Returns the shared instance. Throws RuntimeException if instance has not been assigned
         * yet.
         */
        fun getInstance(): AppDatabase {
            // The property is copied into a local because a mutable property cannot be smart-cast
            // to non-null.
            val instance = this.instance
            if (instance != null) {
                return instance
            } else {
                throw RuntimeException("Please create AppDatabase INSTANCE in MyApplication!!")
            }
        }

    }
}
