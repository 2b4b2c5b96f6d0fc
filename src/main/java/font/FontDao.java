package font;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import font.data.FontEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The fonts listed by the server, kept so that the font list shows without a connection.
 */
@Dao
public interface FontDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(FontEntry font, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM font")
    Object getAll(Continuation<? super List<FontEntry>> continuation);
}
