/*
 * Implements BackgroundDao over a Room database with three tables: background_category, picture
 * and background_item. Each insert goes through an EntityInsertionAdapter built in the
 * constructor, which issues INSERT OR REPLACE and binds entity fields to 1-based positions. Each
 * read acquires a pooled RoomSQLiteQuery, binds its arguments before returning, and hands a
 * Callable to CoroutinesRoom.execute, which maps the cursor to entities. Writes pass true for the
 * transaction flag and reads pass false. The database, adapters and converters are public fields
 * so that the Callable classes in this package can reuse them.
 */
package app.picture.db;

import app.editor.model.StorageSource;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.picture.PictureEntity;

import app.picture.ResourceType;
import background.entity.BackgroundCategory;
import background.entity.BackgroundItem;
import data.frame.ResourceTypeConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PictureDao implements BackgroundDao {
  /**
   * The database that every query and transaction here and in the helper Callables runs against.
   */
  public final RoomDatabase __db;

  /**
   * Built once per DAO and reused for each category insert, including the ones
   * BackgroundCategoryInsertCall makes.
   */
  public final EntityInsertionAdapter<BackgroundCategory> __insertionAdapterOfBackgroundCategory;

  /**
   * One converter serves both background_category and picture, so both tables store a
   * StorageSource with the same integer mapping, for writes as well as reads.
   */
  public final ResourceTypeConverter __resourceTypeConverter = new ResourceTypeConverter();

  /**
   * Used only when reading type_picture back into a ResourceType; writes take the enum's ordinal
   * directly.
   */
  public final app.picture.ResourceTypeConverter __pictureTypeConverter = new app.picture.ResourceTypeConverter();

  /**
   * Shared with PictureInsertCall, which calls insert on it inside its own transaction.
   */
  public final EntityInsertionAdapter<PictureEntity> __insertionAdapterOfPictureEntity;

  /**
   * Used only by insert(BackgroundItem).
   */
  public final EntityInsertionAdapter<BackgroundItem> __insertionAdapterOfBackgroundItem;

  public PictureDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The eleven placeholders in createQuery line up with bind positions 1 to 11, so adding a
    // column means changing both, in the same order.
    this.__insertionAdapterOfBackgroundCategory = new EntityInsertionAdapter<BackgroundCategory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means that a category conflicting with an existing row's primary or unique
        // key replaces that row instead of failing with a constraint error.
        return "INSERT OR REPLACE INTO `background_category` (`id`,`background_name`,`thumbnail_url`,`zip_url`,`type`,`type_resource`,`is_present`,`home_banner`,`total_items`,`is_pro`,`vip_level`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BackgroundCategory entity) {
        // Each nullable String gets an explicit bindNull branch, because bindString does not
        // accept null.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.thumbnailUrl == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.thumbnailUrl);
        }
        if (entity.zipUrl == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.zipUrl);
        }
        // type, total_items and vip_level are primitive ints bound as longs, so this path never
        // writes NULL into them.
        statement.bindLong(5, entity.type);
        final Integer _tmp;
        // If the converter yields null, position 6 receives SQL NULL rather than a number.
        _tmp = __resourceTypeConverter.toInteger(entity.typeResource);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
        _tmp_1 = entity.isPresent ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        if (entity.homeBanner == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.homeBanner);
        }
        statement.bindLong(9, entity.totalItems);
        final int _tmp_2;
        _tmp_2 = entity.isPro ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        statement.bindLong(11, entity.vipLevel);
      }
    };
    this.__insertionAdapterOfPictureEntity = new EntityInsertionAdapter<PictureEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `picture` (`id`,`frame_name`,`category_id`,`thumbnail_url`,`origin_image_url`,`type_resource`,`type_picture`,`link_zip`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PictureEntity entity) {
        // The entity's pictureKey fills the id column.
        if (entity.pictureKey == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.pictureKey);
        }
        if (entity.frameName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.frameName);
        }
        if (entity.categoryId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.categoryId);
        }
        if (entity.thumbnailUrl == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.thumbnailUrl);
        }
        if (entity.originImageUrl == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.originImageUrl);
        }
        final Integer _tmp;
        _tmp = __resourceTypeConverter.toInteger(entity.typeResource);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        // type_picture stores the enum ordinal, so the third declared ResourceType constant is
        // written as 2. Reordering or inserting constants changes the number written for the same
        // constant, and new rows stop matching the rows already stored.
        final ResourceType _typePicture = entity.typePicture;
        final Integer _tmp_1;
        if (_typePicture != null) {
          _tmp_1 = _typePicture.ordinal();
        } else {
          _tmp_1 = null;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        if (entity.linkZip == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.linkZip);
        }
      }
    };
    this.__insertionAdapterOfBackgroundItem = new EntityInsertionAdapter<BackgroundItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `background_item` (`id`,`name`,`category_id`,`thumbnail_url`,`origin_image_url`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BackgroundItem entity) {
        // All five columns go through bindString with no null branch, so every BackgroundItem
        // field must be non-null here, or the bind throws.
        statement.bindString(1, entity.id);
        statement.bindString(2, entity.name);
        statement.bindString(3, entity.categoryId);
        statement.bindString(4, entity.thumbnailUrl);
        statement.bindString(5, entity.originImageUrl);
      }
    };
  }

  /**
   * The Object return together with the Continuation parameter is how a Kotlin suspend function
   * appears from Java. The value is either Unit or the coroutine-suspended marker. The true flag
   * marks the work as transactional, and the transaction itself begins and ends inside
   * BackgroundCategoryInsertCall.call().
   */
  @Override
  public Object insert(final BackgroundCategory backgroundCategory,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new BackgroundCategoryInsertCall(this, backgroundCategory), continuation);
  }

  @Override
  public Object insert(final PictureEntity picture,
      final Continuation<? super Unit> continuation) {
    // Uses the same write path as the category insert, with PictureInsertCall managing the
    // transaction; a picture whose key matches an existing row replaces that row.
    return CoroutinesRoom.execute(__db, true, new PictureInsertCall(this, picture), continuation);
  }

  @Override
  public Object getCategories(final boolean isPresent,
      final Continuation<? super List<BackgroundCategory>> continuation) {
    // The boolean is bound as exactly 1 or 0, so a row storing is_present 2 reads back as true but
    // is not selected by getCategories(true).
    final String _sql = "SELECT * FROM background_category WHERE is_present = ?";
    // Taken from Room's pool with room for one argument and returned there by release() in the
    // Callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isPresent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A plain read without a transaction; the anonymous Callable maps rows the same way
    // BackgroundCategoryQueryCall does.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BackgroundCategory>>() {
      @Override
      public List<BackgroundCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Any missing column makes getColumnIndexOrThrow throw IllegalArgumentException before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "background_name");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
          final int _cursorIndexOfZipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeResource = CursorUtil.getColumnIndexOrThrow(_cursor, "type_resource");
          final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_present");
          final int _cursorIndexOfHomeBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "home_banner");
          final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "total_items");
          final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pro");
          final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_level");
          final List<BackgroundCategory> _result = new ArrayList<BackgroundCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BackgroundCategory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpZipUrl;
            if (_cursor.isNull(_cursorIndexOfZipUrl)) {
              _tmpZipUrl = null;
            } else {
              _tmpZipUrl = _cursor.getString(_cursorIndexOfZipUrl);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpTypeResource;
            // A NULL type_resource reaches the converter as null, not as 0.
            if (_cursor.isNull(_cursorIndexOfTypeResource)) {
              _tmpTypeResource = null;
            } else {
              _tmpTypeResource = _cursor.getInt(_cursorIndexOfTypeResource);
            }
            final StorageSource _tmpTypeResource_1;
            _tmpTypeResource_1 = __resourceTypeConverter.toStorageSource(_tmpTypeResource);
            final boolean _tmpIsPresent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPresent);
            // Any nonzero value means true.
            _tmpIsPresent = _tmp_1 != 0;
            final String _tmpHomeBanner;
            if (_cursor.isNull(_cursorIndexOfHomeBanner)) {
              _tmpHomeBanner = null;
            } else {
              _tmpHomeBanner = _cursor.getString(_cursorIndexOfHomeBanner);
            }
            final int _tmpTotalItems;
            _tmpTotalItems = _cursor.getInt(_cursorIndexOfTotalItems);
            final boolean _tmpIsPro;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPro);
            _tmpIsPro = _tmp_2 != 0;
            final int _tmpVipLevel;
            _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
            _item = new BackgroundCategory(_tmpId,_tmpName,_tmpThumbnailUrl,_tmpZipUrl,_tmpType,_tmpTypeResource_1,_tmpIsPresent,_tmpHomeBanner,_tmpTotalItems,_tmpIsPro,_tmpVipLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCachedItems(final ResourceType type, final StorageSource storageSource,
      final Continuation<? super List<PictureEntity>> continuation) {
    // This parses as NOT (type_resource = ?) AND type_picture = ?, which keeps rows with a
    // different storage source. Under SQL NULL rules, a row whose type_resource is NULL is never
    // returned, and if the bound StorageSource converts to NULL, no row matches at all.
    final String _sql = "SELECT * FROM picture WHERE NOT type_resource  =? AND type_picture =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp;
    // Argument 1 goes through the same converter that the insert adapters use, so the comparison
    // is made against the stored integer.
    _tmp = __resourceTypeConverter.toInteger(storageSource);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Integer _tmp_1;
    // Argument 2 is the ordinal, matching how the picture adapter writes type_picture. A null type
    // binds NULL, and type_picture = NULL is never true, so the list comes back empty.
    if (type != null) {
      _tmp_1 = type.ordinal();
    } else {
      _tmp_1 = null;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PictureEntity>>() {
      @Override
      public List<PictureEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The id column fills the entity's pictureKey.
          final int _cursorIndexOfPictureKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFrameName = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
          final int _cursorIndexOfOriginImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_image_url");
          final int _cursorIndexOfTypeResource = CursorUtil.getColumnIndexOrThrow(_cursor, "type_resource");
          final int _cursorIndexOfTypePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "type_picture");
          final int _cursorIndexOfLinkZip = CursorUtil.getColumnIndexOrThrow(_cursor, "link_zip");
          final List<PictureEntity> _result = new ArrayList<PictureEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PictureEntity _item;
            final String _tmpPictureKey;
            if (_cursor.isNull(_cursorIndexOfPictureKey)) {
              _tmpPictureKey = null;
            } else {
              _tmpPictureKey = _cursor.getString(_cursorIndexOfPictureKey);
            }
            final String _tmpFrameName;
            if (_cursor.isNull(_cursorIndexOfFrameName)) {
              _tmpFrameName = null;
            } else {
              _tmpFrameName = _cursor.getString(_cursorIndexOfFrameName);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpOriginImageUrl;
            if (_cursor.isNull(_cursorIndexOfOriginImageUrl)) {
              _tmpOriginImageUrl = null;
            } else {
              _tmpOriginImageUrl = _cursor.getString(_cursorIndexOfOriginImageUrl);
            }
            final StorageSource _tmpTypeResource;
            // Read as a nullable Integer so the converter can tell a NULL column apart from a
            // stored 0.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeResource)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTypeResource);
            }
            _tmpTypeResource = __resourceTypeConverter.toStorageSource(_tmp);
            final ResourceType _tmpTypePicture;
            // type_picture is also read as a nullable Integer; how a number maps back to a
            // ResourceType is decided by __pictureTypeConverter.
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypePicture)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfTypePicture);
            }
            _tmpTypePicture = __pictureTypeConverter.toResourceType(_tmp_1);
            final String _tmpLinkZip;
            if (_cursor.isNull(_cursorIndexOfLinkZip)) {
              _tmpLinkZip = null;
            } else {
              _tmpLinkZip = _cursor.getString(_cursorIndexOfLinkZip);
            }
            // Arguments must follow PictureEntity's constructor order.
            _item = new PictureEntity(_tmpPictureKey,_tmpFrameName,_tmpCategoryId,_tmpThumbnailUrl,_tmpOriginImageUrl,_tmpTypeResource,_tmpTypePicture,_tmpLinkZip);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, and both steps run
          // even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getPicturesByCategory(final String categoryId,
      final Continuation<? super List<PictureEntity>> continuation) {
    // A null categoryId binds NULL, and category_id = NULL is never true, so that case returns no
    // rows, not even rows whose category_id is NULL.
    final String _sql = "SELECT * FROM picture WHERE category_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // PictureQueryCall takes over the bound statement: it maps the rows and releases the
    // statement.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new PictureQueryCall(this, _statement), continuation);
  }

  @Override
  public Object getCategories(final int type,
      final Continuation<? super List<BackgroundCategory>> continuation) {
    // type is compared exactly with the stored integer; BackgroundCategoryQueryCall does the row
    // mapping and releases the statement.
    final String _sql = "SELECT * FROM background_category WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new BackgroundCategoryQueryCall(this, _statement), continuation);
  }

  @Override
  public Object getItems(final ResourceType type, final StorageSource storageSource,
      final Continuation<? super List<PictureEntity>> continuation) {
    // Selects, for the same pair of arguments, the rows that getCachedItems leaves out: this
    // storage source and this picture type. If either argument becomes NULL, the = comparison
    // never matches and the list is empty.
    final String _sql = "SELECT * FROM picture WHERE type_resource = ? AND type_picture =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = __resourceTypeConverter.toInteger(storageSource);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Integer _tmp_1;
    if (type != null) {
      _tmp_1 = type.ordinal();
    } else {
      _tmp_1 = null;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Maps rows the same way PictureQueryCall does.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PictureEntity>>() {
      @Override
      public List<PictureEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPictureKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFrameName = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
          final int _cursorIndexOfOriginImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_image_url");
          final int _cursorIndexOfTypeResource = CursorUtil.getColumnIndexOrThrow(_cursor, "type_resource");
          final int _cursorIndexOfTypePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "type_picture");
          final int _cursorIndexOfLinkZip = CursorUtil.getColumnIndexOrThrow(_cursor, "link_zip");
          final List<PictureEntity> _result = new ArrayList<PictureEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PictureEntity _item;
            final String _tmpPictureKey;
            if (_cursor.isNull(_cursorIndexOfPictureKey)) {
              _tmpPictureKey = null;
            } else {
              _tmpPictureKey = _cursor.getString(_cursorIndexOfPictureKey);
            }
            final String _tmpFrameName;
            if (_cursor.isNull(_cursorIndexOfFrameName)) {
              _tmpFrameName = null;
            } else {
              _tmpFrameName = _cursor.getString(_cursorIndexOfFrameName);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpOriginImageUrl;
            if (_cursor.isNull(_cursorIndexOfOriginImageUrl)) {
              _tmpOriginImageUrl = null;
            } else {
              _tmpOriginImageUrl = _cursor.getString(_cursorIndexOfOriginImageUrl);
            }
            final StorageSource _tmpTypeResource;
            final Integer _tmp;
            // A NULL type_resource stays null for the converter instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfTypeResource)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTypeResource);
            }
            _tmpTypeResource = __resourceTypeConverter.toStorageSource(_tmp);
            final ResourceType _tmpTypePicture;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypePicture)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfTypePicture);
            }
            _tmpTypePicture = __pictureTypeConverter.toResourceType(_tmp_1);
            final String _tmpLinkZip;
            if (_cursor.isNull(_cursorIndexOfLinkZip)) {
              _tmpLinkZip = null;
            } else {
              _tmpLinkZip = _cursor.getString(_cursorIndexOfLinkZip);
            }
            // Arguments must follow PictureEntity's constructor order.
            _item = new PictureEntity(_tmpPictureKey,_tmpFrameName,_tmpCategoryId,_tmpThumbnailUrl,_tmpOriginImageUrl,_tmpTypeResource,_tmpTypePicture,_tmpLinkZip);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first and the pooled statement is released second, both even when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final BackgroundItem item, final Continuation<? super Unit> continuation) {
    // Follows the same begin, mark-successful, end sequence as PictureInsertCall: if insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // OR REPLACE makes an item whose key matches an existing row replace that row.
          __insertionAdapterOfBackgroundItem.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getBackgroundsByCategory(final String categoryId,
      final Continuation<? super List<BackgroundItem>> continuation) {
    final String _sql = "SELECT * FROM background_item WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound without a null branch, unlike getPicturesByCategory.
    _statement.bindString(1, categoryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BackgroundItem>>() {
      @Override
      @NonNull
      public List<BackgroundItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
          final int _cursorIndexOfOriginImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_image_url");
          final List<BackgroundItem> _result = new ArrayList<BackgroundItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The columns are read with getString and no isNull check, so a NULL column yields
            // null, and that null goes straight to BackgroundItem's constructor.
            _result.add(new BackgroundItem(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfCategoryId), _cursor.getString(_cursorIndexOfThumbnailUrl),
                _cursor.getString(_cursorIndexOfOriginImageUrl)));
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to Room's pool, even if mapping
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
