/*
 * Implements AppDatabase on Room's runtime. It declares a twelve-table SQLite schema at version 15
 * and hands out one lazily built DAO per accessor. createOpenHelper wires a RoomOpenHelper
 * delegate whose createAllTables, dropAllTables and onValidateSchema must describe exactly the
 * same tables, columns, nullability and defaults. createInvalidationTracker and clearAllTables
 * repeat the same twelve table names. When a file opens, onOpen stores the handle in mDatabase and
 * starts the invalidation tracker before any registered callback runs. Every DAO accessor locks on
 * this instance and passes this database to the DAO it constructs, so concurrent first calls still
 * yield one shared object per accessor.
 */
package com.valdaza.minebex.module.dataprovider.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.picture.db.BackgroundDao;

import texttemplatedb.TextTemplateCategoryDao;
import texttemplatedb.TextTemplateCategoryDaoImpl;
import texttemplatedb.TextTemplateItemDao;
import texttemplatedb.TextTemplateItemDaoImpl;

import font.FontDao;
import font.FontDaoImpl;

import app.frame.database.EvvoZaDao;
import app.frame.database.EvvoZaDaoImpl;
import app.frame.database.FrameItemDao;
import app.frame.database.FrameItemDao2;
import app.frame.database.FrameItemDaoImpl;
import app.frame.database.FrameItemDaoImpl2;

import app.picture.db.PictureDao;

import app.sticker.db.StickerCategoryDao;
import app.sticker.db.StickerCategoryDaoImpl;
import app.sticker.db.StickerItemDao;
import app.sticker.db.StickerItemDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO objects, each filled on first use by its matching accessor below. volatile lets a
  // thread on the unsynchronized fast path see a DAO that another thread fully built inside the
  // synchronized block, rather than a half-published reference.
  public volatile FrameItemDaoImpl2 _frameItemDao2;

  public volatile FrameItemDaoImpl _frameItemDao;

  public volatile EvvoZaDaoImpl _evvoZaDao;

  public volatile StickerCategoryDaoImpl _stickerCategoryDao;

  public volatile StickerItemDaoImpl _stickerItemDao;

  // Declared as PictureDao and filled only by pictureDao(); the _backgroundDao field further down
  // has the same type but is filled by backgroundDao().
  public volatile PictureDao _pictureDao;

  public volatile TextTemplateCategoryDaoImpl _textTemplateCategoryDao;

  public volatile TextTemplateItemDaoImpl _textTemplateItemDao;

  public volatile FontDaoImpl _fontDao;

  public volatile PictureDao _backgroundDao;

  // Builds the low-level SQLite open helper. The RoomOpenHelper callback decides what happens on
  // create, open, upgrade and validation. The factory carried in the configuration turns the file
  // name and that callback into the concrete SupportSQLiteOpenHelper that the rest of RoomDatabase
  // reads and writes through.
  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The delegate reports schema version 15. The two strings passed after the delegate are the
    // identity hash and the legacy hash. RoomOpenHelper compares them with the hash stored in
    // room_master_table to tell whether an existing file was built for this exact schema, and runs
    // onValidateSchema when it cannot decide from the hash alone.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      // Runs on a brand-new file. IF NOT EXISTS makes each statement a no-op if the table is
      // already present. Every column here must match the TableInfo built for the same table in
      // onValidateSchema, including NOT NULL and the exact DEFAULT text, or the next validation
      // reports a mismatch.
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // frame_item has the same columns as frame_item2 created further down, plus one extra
        // nullable column, category_id_local. Changing one table therefore does not change the
        // other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frame_item` (`id` TEXT NOT NULL, `frame_name` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `origin_image_url` TEXT NOT NULL, `category_id` TEXT NOT NULL, `number_frame` INTEGER NOT NULL, `description` TEXT NOT NULL, `coordinates` TEXT NOT NULL, `type_resource` INTEGER NOT NULL, `frame_extension` TEXT, `data_sticker_coordinates` TEXT DEFAULT '', `is_pro` INTEGER NOT NULL, `category_id_local` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frame_category` (`id` TEXT NOT NULL, `category_name` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `type_resource` INTEGER NOT NULL, `group_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_category` (`id` TEXT NOT NULL, `logo_thumbnail_url` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `link_zip` TEXT NOT NULL, `home_url` TEXT NOT NULL, `total_items` INTEGER NOT NULL, `type_resource` INTEGER NOT NULL, `is_present` INTEGER NOT NULL DEFAULT 0, `is_pro` INTEGER NOT NULL DEFAULT 0, `vip_level` INTEGER NOT NULL DEFAULT 0, `description` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_items` (`id` TEXT NOT NULL, `image_thumbnail_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `category_id` TEXT NOT NULL, `type_resource` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `picture` (`id` TEXT NOT NULL, `frame_name` TEXT NOT NULL, `category_id` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `origin_image_url` TEXT NOT NULL, `type_resource` INTEGER NOT NULL, `type_picture` INTEGER NOT NULL, `link_zip` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Most columns here are NOT NULL with a DEFAULT, so an insert that omits them still
        // succeeds. For example, a row inserted with only id and type_resource gets type 1,
        // total_items 0, is_pro 0 and vip_level 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `background_category` (`id` TEXT NOT NULL, `background_name` TEXT NOT NULL DEFAULT '', `thumbnail_url` TEXT NOT NULL DEFAULT '', `zip_url` TEXT NOT NULL DEFAULT '', `type` INTEGER NOT NULL DEFAULT 1, `type_resource` INTEGER NOT NULL, `is_present` INTEGER NOT NULL DEFAULT 0, `home_banner` TEXT NOT NULL DEFAULT '', `total_items` INTEGER NOT NULL DEFAULT 0, `is_pro` INTEGER NOT NULL DEFAULT 0, `vip_level` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `text_template_item` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `text_template_category` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `font` (`id` TEXT NOT NULL, `name` TEXT NOT NULL DEFAULT '', `typefaceUrl` TEXT NOT NULL DEFAULT '', `thumbnail` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `background_item` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `category_id` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `origin_image_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // time_downloaded is NOT NULL with DEFAULT -1, so a row inserted with only an id stores -1
        // there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_time_downloaded` (`id` TEXT NOT NULL, `time_downloaded` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frame_item2` (`id` TEXT NOT NULL, `frame_name` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `origin_image_url` TEXT NOT NULL, `category_id` TEXT NOT NULL, `number_frame` INTEGER NOT NULL, `description` TEXT NOT NULL, `coordinates` TEXT NOT NULL, `type_resource` INTEGER NOT NULL, `frame_extension` TEXT, `data_sticker_coordinates` TEXT DEFAULT '', `is_pro` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps the schema identity hash. INSERT OR REPLACE under a fixed id
        // means re-running creation overwrites the single row instead of adding a second one. The
        // hash literal must stay identical to the first hash passed to the RoomOpenHelper
        // constructor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf9d59240bdd793d0fe3970641e31667')");
      }

      // Drops the same twelve tables that createAllTables creates, so a destructive rebuild leaves
      // no stale table behind. Registered callbacks are then told through onDestructiveMigration.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `frame_item`");
        _db.execSQL("DROP TABLE IF EXISTS `frame_category`");
        _db.execSQL("DROP TABLE IF EXISTS `sticker_category`");
        _db.execSQL("DROP TABLE IF EXISTS `sticker_items`");
        _db.execSQL("DROP TABLE IF EXISTS `picture`");
        _db.execSQL("DROP TABLE IF EXISTS `background_category`");
        _db.execSQL("DROP TABLE IF EXISTS `text_template_item`");
        _db.execSQL("DROP TABLE IF EXISTS `text_template_category`");
        _db.execSQL("DROP TABLE IF EXISTS `font`");
        _db.execSQL("DROP TABLE IF EXISTS `background_item`");
        _db.execSQL("DROP TABLE IF EXISTS `sticker_time_downloaded`");
        _db.execSQL("DROP TABLE IF EXISTS `frame_item2`");
        // The null check skips notification when no callback list is set. The loop reads the size
        // once and calls the callbacks in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards creation to each registered callback in list order. RoomOpenHelper calls this
      // after the tables exist, so callbacks can insert seed rows.
      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters. mDatabase and the invalidation tracker are set up before user callbacks
      // run, so a callback that queries or observes tables already finds a working database handle
      // and tracker.
      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Standard pre-migration step that drops FTS synchronization triggers so a migration can
      // alter tables freely. None of the tables created in this class is an FTS table.
      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: the schema declares no FTS tables whose triggers would need recreating after a
      // migration.
      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the twelve tables one by one. For each it builds the expected TableInfo and
      // compares it with TableInfo.read on the live file. The first mismatch returns an invalid
      // result, and later tables are not checked. Each Column takes the name, affinity, not-null
      // flag, primary-key position (1 for id, 0 otherwise), default SQL text and origin. For
      // example, if an older file's sticker_category lacks vip_level, read finds 12 columns,
      // equals fails, and the message names sticker_category with its expected and found layouts.
      @Override
      @NonNull
      public final RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Map capacity matches the column count, 13 here. category_id_local is nullable with no
        // default, matching its bare TEXT declaration in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsFrameItem = new HashMap<String, TableInfo.Column>(13);
        _columnsFrameItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem.put("frame_name", new TableInfo.Column("frame_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem.put("origin_image_url", new TableInfo.Column("origin_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem.put("number_frame", new TableInfo.Column("number_frame", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem.put("coordinates", new TableInfo.Column("coordinates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem.put("type_resource", new TableInfo.Column("type_resource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem.put("frame_extension", new TableInfo.Column("frame_extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the SQL text written after DEFAULT in the CREATE statement,
        // quotes included. The column is nullable, so its not-null flag is false even though it
        // has a default.
        _columnsFrameItem.put("data_sticker_coordinates", new TableInfo.Column("data_sticker_coordinates", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem.put("category_id_local", new TableInfo.Column("category_id_local", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the live table is expected to carry no foreign keys and no indices. Adding
        // one in createAllTables requires adding it here too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrameItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrameItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrameItem = new TableInfo("frame_item", _columnsFrameItem, _foreignKeysFrameItem, _indicesFrameItem);
        // Reads the table's actual columns, keys and indices from the opened file. The equals
        // check below then compares them with the expected description.
        final TableInfo _existingFrameItem = TableInfo.read(_db, "frame_item");
        if (! _infoFrameItem.equals(_existingFrameItem)) {
          // The message gives the table name and then, in parentheses, the entity class it came
          // from, followed by the expected and found dumps. This lets a failure show exactly which
          // column differs.
          return new RoomOpenHelper.ValidationResult(false, "frame_item(com.valdaza.minebex.module.dataprovider.database.frame.FrameItemDB).\n"
                  + " Expected:\n" + _infoFrameItem + "\n"
                  + " Found:\n" + _existingFrameItem);
        }
        // frame_category is checked under the EvvoZa names, which match the entity class cited in
        // its error message. Its six NOT NULL columns mirror the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsEvvoZa = new HashMap<String, TableInfo.Column>(6);
        _columnsEvvoZa.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvvoZa.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvvoZa.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvvoZa.put("logo_url", new TableInfo.Column("logo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvvoZa.put("type_resource", new TableInfo.Column("type_resource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvvoZa.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvvoZa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvvoZa = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvvoZa = new TableInfo("frame_category", _columnsEvvoZa, _foreignKeysEvvoZa, _indicesEvvoZa);
        final TableInfo _existingEvvoZa = TableInfo.read(_db, "frame_category");
        if (! _infoEvvoZa.equals(_existingEvvoZa)) {
          return new RoomOpenHelper.ValidationResult(false, "frame_category(com.valdaza.minebex.module.dataprovider.database.frame.EvvoZaDB).\n"
                  + " Expected:\n" + _infoEvvoZa + "\n"
                  + " Found:\n" + _existingEvvoZa);
        }
        // The three flag-like columns are NOT NULL with default text "0", matching DEFAULT 0 in
        // the CREATE statement. description is the only nullable column in this table.
        final HashMap<String, TableInfo.Column> _columnsStickerCategory = new HashMap<String, TableInfo.Column>(13);
        _columnsStickerCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerCategory.put("logo_thumbnail_url", new TableInfo.Column("logo_thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerCategory.put("logo_url", new TableInfo.Column("logo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerCategory.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerCategory.put("link_zip", new TableInfo.Column("link_zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerCategory.put("home_url", new TableInfo.Column("home_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerCategory.put("total_items", new TableInfo.Column("total_items", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerCategory.put("type_resource", new TableInfo.Column("type_resource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerCategory.put("is_present", new TableInfo.Column("is_present", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerCategory.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerCategory.put("vip_level", new TableInfo.Column("vip_level", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerCategory = new TableInfo("sticker_category", _columnsStickerCategory, _foreignKeysStickerCategory, _indicesStickerCategory);
        final TableInfo _existingStickerCategory = TableInfo.read(_db, "sticker_category");
        if (! _infoStickerCategory.equals(_existingStickerCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_category(com.valdaza.minebex.module.dataprovider.database.sticker.StickerCategoryDB).\n"
                  + " Expected:\n" + _infoStickerCategory + "\n"
                  + " Found:\n" + _existingStickerCategory);
        }
        // Seven columns, all NOT NULL with no defaults, so any insert into sticker_items must
        // supply every one of them.
        final HashMap<String, TableInfo.Column> _columnsStickerItems = new HashMap<String, TableInfo.Column>(7);
        _columnsStickerItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerItems.put("image_thumbnail_url", new TableInfo.Column("image_thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerItems.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerItems.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerItems.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerItems.put("type_resource", new TableInfo.Column("type_resource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerItems = new TableInfo("sticker_items", _columnsStickerItems, _foreignKeysStickerItems, _indicesStickerItems);
        final TableInfo _existingStickerItems = TableInfo.read(_db, "sticker_items");
        if (! _infoStickerItems.equals(_existingStickerItems)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_items(com.valdaza.minebex.module.dataprovider.database.sticker.StickerItemDB).\n"
                  + " Expected:\n" + _infoStickerItems + "\n"
                  + " Found:\n" + _existingStickerItems);
        }
        // Eight columns, all NOT NULL without defaults. The picture table shares several column
        // names with frame_item but is validated independently.
        final HashMap<String, TableInfo.Column> _columnsPicture = new HashMap<String, TableInfo.Column>(8);
        _columnsPicture.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("frame_name", new TableInfo.Column("frame_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("origin_image_url", new TableInfo.Column("origin_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("type_resource", new TableInfo.Column("type_resource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("type_picture", new TableInfo.Column("type_picture", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("link_zip", new TableInfo.Column("link_zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPicture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPicture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPicture = new TableInfo("picture", _columnsPicture, _foreignKeysPicture, _indicesPicture);
        final TableInfo _existingPicture = TableInfo.read(_db, "picture");
        if (! _infoPicture.equals(_existingPicture)) {
          return new RoomOpenHelper.ValidationResult(false, "picture(com.valdaza.minebex.module.dataprovider.database.picture.PictureDB).\n"
                  + " Expected:\n" + _infoPicture + "\n"
                  + " Found:\n" + _existingPicture);
        }
        // Eleven columns. Apart from id, type_resource is the only NOT NULL column here without a
        // default, so inserts must always supply it.
        final HashMap<String, TableInfo.Column> _columnsBackgroundCategory = new HashMap<String, TableInfo.Column>(11);
        _columnsBackgroundCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundCategory.put("background_name", new TableInfo.Column("background_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundCategory.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundCategory.put("zip_url", new TableInfo.Column("zip_url", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // The default text "1" must match DEFAULT 1 in the CREATE statement. Changing only one
        // side makes a freshly created file fail its own validation.
        _columnsBackgroundCategory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundCategory.put("type_resource", new TableInfo.Column("type_resource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundCategory.put("is_present", new TableInfo.Column("is_present", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundCategory.put("home_banner", new TableInfo.Column("home_banner", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundCategory.put("total_items", new TableInfo.Column("total_items", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundCategory.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundCategory.put("vip_level", new TableInfo.Column("vip_level", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackgroundCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBackgroundCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackgroundCategory = new TableInfo("background_category", _columnsBackgroundCategory, _foreignKeysBackgroundCategory, _indicesBackgroundCategory);
        final TableInfo _existingBackgroundCategory = TableInfo.read(_db, "background_category");
        if (! _infoBackgroundCategory.equals(_existingBackgroundCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "background_category(com.valdaza.minebex.module.dataprovider.database.background.BackgroundCategoryDB).\n"
                  + " Expected:\n" + _infoBackgroundCategory + "\n"
                  + " Found:\n" + _existingBackgroundCategory);
        }
        // Column names are compared exactly, so the camel-case categoryId must match its spelling
        // in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTextTemplateItem = new HashMap<String, TableInfo.Column>(3);
        _columnsTextTemplateItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextTemplateItem.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextTemplateItem.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTextTemplateItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTextTemplateItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTextTemplateItem = new TableInfo("text_template_item", _columnsTextTemplateItem, _foreignKeysTextTemplateItem, _indicesTextTemplateItem);
        final TableInfo _existingTextTemplateItem = TableInfo.read(_db, "text_template_item");
        if (! _infoTextTemplateItem.equals(_existingTextTemplateItem)) {
          return new RoomOpenHelper.ValidationResult(false, "text_template_item(com.valdaza.minebex.module.dataprovider.database.texttemplate.TextTemplateItemDB).\n"
                  + " Expected:\n" + _infoTextTemplateItem + "\n"
                  + " Found:\n" + _existingTextTemplateItem);
        }
        // Two NOT NULL columns, the text key and title, with no defaults.
        final HashMap<String, TableInfo.Column> _columnsTextTemplateCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsTextTemplateCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextTemplateCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTextTemplateCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTextTemplateCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTextTemplateCategory = new TableInfo("text_template_category", _columnsTextTemplateCategory, _foreignKeysTextTemplateCategory, _indicesTextTemplateCategory);
        final TableInfo _existingTextTemplateCategory = TableInfo.read(_db, "text_template_category");
        if (! _infoTextTemplateCategory.equals(_existingTextTemplateCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "text_template_category(com.valdaza.minebex.module.dataprovider.database.texttemplate.TextTemplateCategoryDB).\n"
                  + " Expected:\n" + _infoTextTemplateCategory + "\n"
                  + " Found:\n" + _existingTextTemplateCategory);
        }
        // Each non-key column carries the same quoted DEFAULT text as its CREATE statement, so the
        // compared default strings match exactly.
        final HashMap<String, TableInfo.Column> _columnsFont = new HashMap<String, TableInfo.Column>(4);
        _columnsFont.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("typefaceUrl", new TableInfo.Column("typefaceUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFont = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFont = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFont = new TableInfo("font", _columnsFont, _foreignKeysFont, _indicesFont);
        final TableInfo _existingFont = TableInfo.read(_db, "font");
        if (! _infoFont.equals(_existingFont)) {
          return new RoomOpenHelper.ValidationResult(false, "font(com.valdaza.minebex.module.dataprovider.database.font.FontModelDB).\n"
                  + " Expected:\n" + _infoFont + "\n"
                  + " Found:\n" + _existingFont);
        }
        // Five NOT NULL columns without defaults. background_item is validated separately from
        // background_category, and no foreign key links the two.
        final HashMap<String, TableInfo.Column> _columnsBackgroundItem = new HashMap<String, TableInfo.Column>(5);
        _columnsBackgroundItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundItem.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundItem.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundItem.put("origin_image_url", new TableInfo.Column("origin_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackgroundItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBackgroundItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackgroundItem = new TableInfo("background_item", _columnsBackgroundItem, _foreignKeysBackgroundItem, _indicesBackgroundItem);
        final TableInfo _existingBackgroundItem = TableInfo.read(_db, "background_item");
        if (! _infoBackgroundItem.equals(_existingBackgroundItem)) {
          return new RoomOpenHelper.ValidationResult(false, "background_item(com.valdaza.minebex.module.dataprovider.database.background.BackgroundItem).\n"
                  + " Expected:\n" + _infoBackgroundItem + "\n"
                  + " Found:\n" + _existingBackgroundItem);
        }
        // The default is compared as the text "-1", matching DEFAULT -1 in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsStickerTimeDownloaded = new HashMap<String, TableInfo.Column>(2);
        _columnsStickerTimeDownloaded.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerTimeDownloaded.put("time_downloaded", new TableInfo.Column("time_downloaded", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerTimeDownloaded = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerTimeDownloaded = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerTimeDownloaded = new TableInfo("sticker_time_downloaded", _columnsStickerTimeDownloaded, _foreignKeysStickerTimeDownloaded, _indicesStickerTimeDownloaded);
        final TableInfo _existingStickerTimeDownloaded = TableInfo.read(_db, "sticker_time_downloaded");
        if (! _infoStickerTimeDownloaded.equals(_existingStickerTimeDownloaded)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_time_downloaded(com.valdaza.minebex.module.dataprovider.database.sticker.StickerTimeDownloaded).\n"
                  + " Expected:\n" + _infoStickerTimeDownloaded + "\n"
                  + " Found:\n" + _existingStickerTimeDownloaded);
        }
        // Twelve columns: the frame_item set without category_id_local. The capacity of 12
        // reflects that.
        final HashMap<String, TableInfo.Column> _columnsFrameItem2 = new HashMap<String, TableInfo.Column>(12);
        _columnsFrameItem2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem2.put("frame_name", new TableInfo.Column("frame_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem2.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem2.put("origin_image_url", new TableInfo.Column("origin_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem2.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem2.put("number_frame", new TableInfo.Column("number_frame", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem2.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem2.put("coordinates", new TableInfo.Column("coordinates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem2.put("type_resource", new TableInfo.Column("type_resource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem2.put("frame_extension", new TableInfo.Column("frame_extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem2.put("data_sticker_coordinates", new TableInfo.Column("data_sticker_coordinates", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameItem2.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrameItem2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrameItem2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrameItem2 = new TableInfo("frame_item2", _columnsFrameItem2, _foreignKeysFrameItem2, _indicesFrameItem2);
        final TableInfo _existingFrameItem2 = TableInfo.read(_db, "frame_item2");
        if (! _infoFrameItem2.equals(_existingFrameItem2)) {
          return new RoomOpenHelper.ValidationResult(false, "frame_item2(com.valdaza.minebex.module.dataprovider.database.frame.FrameItemDB2).\n"
                  + " Expected:\n" + _infoFrameItem2 + "\n"
                  + " Found:\n" + _existingFrameItem2);
        }
        // Reached only when all twelve tables matched their expected layouts. The null message
        // signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bf9d59240bdd793d0fe3970641e31667", "ede04bba14382d65e72630534792c9c0");
    // The configuration carries the app context, the database file name from the
    // DatabaseConfiguration, and the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the DatabaseConfiguration chooses the concrete helper
    // implementation. This method only returns what the factory builds.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers all twelve tables for change tracking, in the same order as createAllTables.
  // Observers are notified only for names listed here, so a table added to the schema must also be
  // added to this list.
  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: the schema has no FTS shadow tables and no views that depend on tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "frame_item","frame_category","sticker_category","sticker_items","picture","background_category","text_template_item","text_template_category","font","background_item","sticker_time_downloaded","frame_item2");
  }

  // Empties every row of the twelve tables but keeps the tables and the schema hash. Afterward the
  // file is checkpointed and compacted.
  @Override
  public final void clearAllTables() {
    // Checked first, before the writable database is opened, to keep this blocking work off the
    // main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through RoomDatabase, so all twelve DELETEs commit together.
      // Their order does not matter because no foreign keys are declared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `frame_item`");
      _db.execSQL("DELETE FROM `frame_category`");
      _db.execSQL("DELETE FROM `sticker_category`");
      _db.execSQL("DELETE FROM `sticker_items`");
      _db.execSQL("DELETE FROM `picture`");
      _db.execSQL("DELETE FROM `background_category`");
      _db.execSQL("DELETE FROM `text_template_item`");
      _db.execSQL("DELETE FROM `text_template_category`");
      _db.execSQL("DELETE FROM `font`");
      _db.execSQL("DELETE FROM `background_item`");
      _db.execSQL("DELETE FROM `sticker_time_downloaded`");
      _db.execSQL("DELETE FROM `frame_item2`");
      // Marked successful only after every DELETE has run. If one throws, endTransaction in the
      // finally block rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is never left open.
      super.endTransaction();
      // A full WAL checkpoint copies pending write-ahead pages into the main file. The returned
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller still holds an
      // outer one. Otherwise it rebuilds the file and reclaims the pages freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type converters each DAO interface needs. Each of the ten DAO interfaces maps
  // to an empty list, so none requires a converter to be supplied when the database is built.
  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new mutable map on every call, so callers cannot change state kept by this class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EvvoZaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FrameItemDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FrameItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StickerCategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StickerItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PictureDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TextTemplateCategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TextTemplateItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FontDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BackgroundDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Returns an empty set: no auto-migration spec classes have to be supplied when this database is
  // built.
  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Always a new, empty list whatever spec map is passed. This class defines no automatic schema
    // upgrades of its own.
    return new ArrayList<>();
  }

  // Double-checked lazy creation. The unsynchronized read returns an existing DAO cheaply.
  // Otherwise the field is rechecked under this database's monitor, so two racing first calls
  // build only one instance. The object built here is a PictureDao returned through the
  // BackgroundDao type, and it is distinct from the one pictureDao() caches.
  @Override
  public final BackgroundDao backgroundDao() {
    if (_backgroundDao != null) {
      return _backgroundDao;
    } else {
      synchronized(this) {
        // The recheck is needed because another thread may have filled the field between the first
        // read and acquiring the lock.
        if(_backgroundDao == null) {
          _backgroundDao = new PictureDao(this);
        }
        return _backgroundDao;
      }
    }
  }

  // Same double-checked creation, guarding _fontDao. All accessors lock the same monitor, so one
  // first-time creation briefly blocks first-time creation in the others.
  @Override
  public final FontDao fontDao() {
    if (_fontDao != null) {
      return _fontDao;
    } else {
      synchronized(this) {
        if(_fontDao == null) {
          _fontDao = new FontDaoImpl(this);
        }
        return _fontDao;
      }
    }
  }

  // Same double-checked creation as backgroundDao, guarding _evvoZaDao.
  @Override
  public final EvvoZaDao evvoZaDao() {
    if (_evvoZaDao != null) {
      return _evvoZaDao;
    } else {
      synchronized(this) {
        if(_evvoZaDao == null) {
          _evvoZaDao = new EvvoZaDaoImpl(this);
        }
        return _evvoZaDao;
      }
    }
  }

  // Same double-checked creation as backgroundDao. It uses the separate _frameItemDao2 field, so
  // it never returns the instance held for frameItemV2Dao.
  @Override
  public final FrameItemDao2 frameItemDao() {
    if (_frameItemDao2 != null) {
      return _frameItemDao2;
    } else {
      synchronized(this) {
        if(_frameItemDao2 == null) {
          _frameItemDao2 = new FrameItemDaoImpl2(this);
        }
        return _frameItemDao2;
      }
    }
  }

  // Same double-checked creation, building FrameItemDaoImpl into _frameItemDao. That is the field
  // frameItemDao() never touches, so the two accessors return different objects.
  @Override
  public final FrameItemDao frameItemV2Dao() {
    if (_frameItemDao != null) {
      return _frameItemDao;
    } else {
      synchronized(this) {
        if(_frameItemDao == null) {
          _frameItemDao = new FrameItemDaoImpl(this);
        }
        return _frameItemDao;
      }
    }
  }

  // Same double-checked creation, guarding _pictureDao. Repeated calls return the same PictureDao
  // until the field is cleared.
  @Override
  public final PictureDao pictureDao() {
    if (_pictureDao != null) {
      return _pictureDao;
    } else {
      synchronized(this) {
        if(_pictureDao == null) {
          _pictureDao = new PictureDao(this);
        }
        return _pictureDao;
      }
    }
  }

  // Same double-checked creation, building StickerCategoryDaoImpl into _stickerCategoryDao on
  // first call.
  @Override
  public final StickerCategoryDao stickerCategoryDao() {
    if (_stickerCategoryDao != null) {
      return _stickerCategoryDao;
    } else {
      synchronized(this) {
        if(_stickerCategoryDao == null) {
          _stickerCategoryDao = new StickerCategoryDaoImpl(this);
        }
        return _stickerCategoryDao;
      }
    }
  }

  // Same double-checked creation, building StickerItemDaoImpl into _stickerItemDao on first call.
  @Override
  public final StickerItemDao stickerItemDao() {
    if (_stickerItemDao != null) {
      return _stickerItemDao;
    } else {
      synchronized(this) {
        if(_stickerItemDao == null) {
          _stickerItemDao = new StickerItemDaoImpl(this);
        }
        return _stickerItemDao;
      }
    }
  }

  // Same double-checked creation as backgroundDao, guarding _textTemplateCategoryDao.
  @Override
  public final TextTemplateCategoryDao textTemplateCategoryDao() {
    if (_textTemplateCategoryDao != null) {
      return _textTemplateCategoryDao;
    } else {
      synchronized(this) {
        if(_textTemplateCategoryDao == null) {
          _textTemplateCategoryDao = new TextTemplateCategoryDaoImpl(this);
        }
        return _textTemplateCategoryDao;
      }
    }
  }

  // Same double-checked creation as backgroundDao, guarding _textTemplateItemDao.
  @Override
  public final TextTemplateItemDao textTemplateItemDao() {
    if (_textTemplateItemDao != null) {
      return _textTemplateItemDao;
    } else {
      synchronized(this) {
        if(_textTemplateItemDao == null) {
          _textTemplateItemDao = new TextTemplateItemDaoImpl(this);
        }
        return _textTemplateItemDao;
      }
    }
  }
}
