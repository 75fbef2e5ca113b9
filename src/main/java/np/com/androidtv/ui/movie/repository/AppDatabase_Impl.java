package np.com.androidtv.ui.movie.repository;

import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.room.n_2;
import androidx.room.u_2;

import history.MovieDao;
import history.MovieDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import p2.g_2;
import p2.h_2;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile MovieDao dao;

  @Override
  protected h_2 h(final f_2 configuration) {
    final u_2 _openCallback = new u_2(configuration, new u_2.b_2(6) {
      @Override
      public void a(final g_2 db) {
        db.w("CREATE TABLE IF NOT EXISTS `movie_watch_history` (`_id` INTEGER NOT NULL, `watch_duration` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `banner` TEXT NOT NULL, `screenshot` TEXT NOT NULL, `progress_index` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This string must stay equal to the first hash string passed to the callback constructor
        // below; change both together.
        db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8640917caedf83354f595de8d691bd4')");
      }

      @Override
      public void b(final g_2 db) {
        // Drops the only table, so all stored watch history is lost whenever this runs.
        db.w("DROP TABLE IF EXISTS `movie_watch_history`");
        // The callback list may be null. When present, each callback is called in list order with
        // the same db.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(final g_2 db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final g_2 db) {
        // The field is assigned before the call below and before any callback runs, so those steps
        // see it already set.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.w(db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final g_2 db) {
      }

      @Override
      public void f(final g_2 db) {
        n2.b_2.b(db);
      }

      @Override
      public u_2.c_2 g(final g_2 db) {
        // Must mirror the CREATE TABLE above: seven NOT NULL columns, with only _id carrying 1 in
        // the fourth argument, matching its PRIMARY KEY.
        final HashMap<String, n2.d_2.a_2> _columnsMovieWatchHistory = new HashMap<String, n2.d_2.a_2>(7);
        _columnsMovieWatchHistory.put("_id", new n2.d_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsMovieWatchHistory.put("watch_duration", new n2.d_2.a_2("watch_duration", "INTEGER", true, 0, null, 1));
        _columnsMovieWatchHistory.put("name", new n2.d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsMovieWatchHistory.put("slug", new n2.d_2.a_2("slug", "TEXT", true, 0, null, 1));
        _columnsMovieWatchHistory.put("banner", new n2.d_2.a_2("banner", "TEXT", true, 0, null, 1));
        _columnsMovieWatchHistory.put("screenshot", new n2.d_2.a_2("screenshot", "TEXT", true, 0, null, 1));
        _columnsMovieWatchHistory.put("progress_index", new n2.d_2.a_2("progress_index", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected. Adding one to the table means adding it here as
        // well, or the comparison below fails.
        final HashSet<n2.d_2.c_2> _foreignKeysMovieWatchHistory = new HashSet<n2.d_2.c_2>(0);
        final HashSet<n2.d_2.e_2> _indicesMovieWatchHistory = new HashSet<n2.d_2.e_2>(0);
        final n2.d_2 _infoMovieWatchHistory = new n2.d_2("movie_watch_history", _columnsMovieWatchHistory, _foreignKeysMovieWatchHistory, _indicesMovieWatchHistory);
        final n2.d_2 _existingMovieWatchHistory = n2.d_2.a(db, "movie_watch_history");
        // Any mismatch returns a failed result whose message shows both the expected and the found
        // table info.
        if (! _infoMovieWatchHistory.equals(_existingMovieWatchHistory)) {
          return new u_2.c_2(false, "movie_watch_history(np.com.androidtv.ui.movie.models.MovieWatchHistoryEntity).\n"
                  + " Expected:\n" + _infoMovieWatchHistory + "\n"
                  + " Found:\n" + _existingMovieWatchHistory);
        }
        return new u_2.c_2(true, null);
      }
    }, "b8640917caedf83354f595de8d691bd4", "c75745fe9437e5f526a574cac6838564");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a)
        .d(configuration.b)
        .c(_openCallback)
        .b();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected n_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // movie_watch_history is the only table listed; there are no shadow tables or views.
    return new n_2(this, _shadowTablesMap, _viewTables, "movie_watch_history");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // The converters for the DAO come from MovieDaoImpl itself, so they stay in step with that
    // class.
    _typeConverters.put(MovieDao.class, MovieDaoImpl.getRequiredConverters());
    return _typeConverters;
  }

  @Override
  public Set<Class<? extends m2.a_2>> p() {
    // The set is empty, never null: no auto-migration specs exist.
    final HashSet<Class<? extends m2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends m2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<m2.b_2> j(
      final Map<Class<? extends m2.a_2>, m2.a_2> autoMigrationSpecs) {
    // The list is empty, never null: no auto-migrations are supplied.
    final List<m2.b_2> _autoMigrations = new ArrayList<m2.b_2>();
    return _autoMigrations;
  }

  @Override
  public MovieDao getMovieDao() {
    // Double-checked locking. The volatile field lets this unlocked read see a fully built DAO,
    // and the second check under the lock stops two threads from each creating one.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new MovieDaoImpl(this);
        }
        return dao;
      }
    }
  }
}
