package np.com.androidtv.ui.tvShows.network.repository;

import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.room.n_2;
import androidx.room.u_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import p2.g_2;
import p2.h_2;

/**
 * Implementation of TvShowsDatabase on Room. It creates and checks the two tables and hands out at
 * most one DAO of each kind per database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TvShowsDatabase_Impl extends TvShowsDatabase {
  // volatile so that the unlocked null check in getEpisodeDao sees a reference another thread has
  // fully written.
  private volatile episodes.EpisodeDao episodeDao;

  private volatile tvshows.TvShowDao tvShowDao;

  @Override
  protected h_2 h(f_2 config) {
    final u_2 _openCallback = new u_2(config, new u_2.b_2(10) {
      @Override
      public void a(g_2 db) {
        // The DEFAULT '' clauses must match the "''" defaults in the column checks in g. If they
        // differ, the check fails even on a freshly created file.
        db.w("CREATE TABLE IF NOT EXISTS `tv_show_table` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT, `genres` TEXT DEFAULT '', `featured` TEXT DEFAULT '', `episodemodel` TEXT DEFAULT '', `wms` TEXT DEFAULT '')");
        db.w("CREATE TABLE IF NOT EXISTS `watch_history` (`id` TEXT NOT NULL, `watch_duration` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `banner` TEXT NOT NULL, `screenshot` TEXT NOT NULL, `progress_index` INTEGER NOT NULL, `type` TEXT NOT NULL, `play_episodes` TEXT NOT NULL, `created_at` TEXT, `description` TEXT NOT NULL, `parent_id` TEXT, `service` INTEGER, PRIMARY KEY(`id`))");
        db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the same hash string that is passed as the first hash argument to the
        // callback constructor below. Change one and the two no longer agree.
        db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67d75f5df81490d5f3d67dba17ff60ea')");
      }

      @Override
      public void b(g_2 db) {
        // Both tables are dropped before any callback runs.
        db.w("DROP TABLE IF EXISTS `tv_show_table`");
        db.w("DROP TABLE IF EXISTS `watch_history`");
        final List<RoomDatabase.b_2> _callbacks = TvShowsDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(g_2 db) {
        final List<RoomDatabase.b_2> _callbacks = TvShowsDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // The database is stored before w(db) and the callbacks run, so they already find it set.
        TvShowsDatabase_Impl.this.a = db;
        TvShowsDatabase_Impl.this.w(db);
        final List<RoomDatabase.b_2> _callbacks = TvShowsDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        n2.b_2.b(db);
      }

      @Override
      public u_2.c_2 g(g_2 db) {
        // Expected shape of tv_show_table. Each entry must match the CREATE statement above in
        // type, not-null flag, primary-key position and default.
        final HashMap<String, n2.d_2.a_2> _columnsTvShowTable = new HashMap<String, n2.d_2.a_2>(5);
        _columnsTvShowTable.put("pid", new n2.d_2.a_2("pid", "INTEGER", false, 1, null, 1));
        _columnsTvShowTable.put("genres", new n2.d_2.a_2("genres", "TEXT", false, 0, "''", 1));
        _columnsTvShowTable.put("featured", new n2.d_2.a_2("featured", "TEXT", false, 0, "''", 1));
        _columnsTvShowTable.put("episodemodel", new n2.d_2.a_2("episodemodel", "TEXT", false, 0, "''", 1));
        _columnsTvShowTable.put("wms", new n2.d_2.a_2("wms", "TEXT", false, 0, "''", 1));
        final HashSet<n2.d_2.c_2> _foreignKeysTvShowTable = new HashSet<n2.d_2.c_2>(0);
        final HashSet<n2.d_2.e_2> _indicesTvShowTable = new HashSet<n2.d_2.e_2>(0);
        final n2.d_2 _infoTvShowTable = new n2.d_2("tv_show_table", _columnsTvShowTable, _foreignKeysTvShowTable, _indicesTvShowTable);
        final n2.d_2 _existingTvShowTable = n2.d_2.a(db, "tv_show_table");
        // A mismatch returns a failed result listing the expected and found table info.
        // watch_history is then not checked.
        if (!_infoTvShowTable.equals(_existingTvShowTable)) {
          return new u_2.c_2(false, "tv_show_table(np.com.geniussystems.android.stb.tvshows.network.repository.entity.TvShowsDbModel).\n"
                  + " Expected:\n" + _infoTvShowTable + "\n"
                  + " Found:\n" + _existingTvShowTable);
        }
        // Thirteen columns, one per column in the CREATE statement. Only created_at, parent_id and
        // service may be null.
        final HashMap<String, n2.d_2.a_2> _columnsWatchHistory = new HashMap<String, n2.d_2.a_2>(13);
        _columnsWatchHistory.put("id", new n2.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsWatchHistory.put("watch_duration", new n2.d_2.a_2("watch_duration", "INTEGER", true, 0, null, 1));
        _columnsWatchHistory.put("name", new n2.d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("slug", new n2.d_2.a_2("slug", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("banner", new n2.d_2.a_2("banner", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("screenshot", new n2.d_2.a_2("screenshot", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("progress_index", new n2.d_2.a_2("progress_index", "INTEGER", true, 0, null, 1));
        _columnsWatchHistory.put("type", new n2.d_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("play_episodes", new n2.d_2.a_2("play_episodes", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("created_at", new n2.d_2.a_2("created_at", "TEXT", false, 0, null, 1));
        _columnsWatchHistory.put("description", new n2.d_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsWatchHistory.put("parent_id", new n2.d_2.a_2("parent_id", "TEXT", false, 0, null, 1));
        _columnsWatchHistory.put("service", new n2.d_2.a_2("service", "INTEGER", false, 0, null, 1));
        final HashSet<n2.d_2.c_2> _foreignKeysWatchHistory = new HashSet<n2.d_2.c_2>(0);
        final HashSet<n2.d_2.e_2> _indicesWatchHistory = new HashSet<n2.d_2.e_2>(0);
        final n2.d_2 _infoWatchHistory = new n2.d_2("watch_history", _columnsWatchHistory, _foreignKeysWatchHistory, _indicesWatchHistory);
        final n2.d_2 _existingWatchHistory = n2.d_2.a(db, "watch_history");
        if (!_infoWatchHistory.equals(_existingWatchHistory)) {
          return new u_2.c_2(false, "watch_history(np.com.androidtv.ui.movie.models.WatchHistoryEntity).\n"
                  + " Expected:\n" + _infoWatchHistory + "\n"
                  + " Found:\n" + _existingWatchHistory);
        }
        // Reached only when both tables matched.
        return new u_2.c_2(true, null);
      }
    }, "67d75f5df81490d5f3d67dba17ff60ea", "e72bf4267ebaceedcc1f31486453ae52");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected n_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are tracked, with no shadow tables or views.
    return new n_2(this, _shadowTablesMap, _viewTables, "tv_show_table","watch_history");
  }

  @Override
  public List<m2.b_2> j(Map<Class<? extends m2.a_2>, m2.a_2> aMap) {
    return new ArrayList<m2.b_2>();
  }

  @Override
  public Set<Class<? extends m2.a_2>> p() {
    return new HashSet<Class<? extends m2.a_2>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(episodes.EpisodeDao.class, episodes.EpisodeDao_Impl.emptyTypeList());
    _typeConvertersMap.put(tvshows.TvShowDao.class, tvshows.TvShowDao_Impl.emptyTypeList());
    return _typeConvertersMap;
  }

  @Override
  public episodes.EpisodeDao getEpisodeDao() {
    // Double-checked: the unlocked read covers the common case, and the locked re-check stops two
    // threads from each building an EpisodeDao_Impl.
    if (episodeDao != null) {
      return episodeDao;
    } else {
      synchronized(this) {
        if(episodeDao == null) {
          episodeDao = new episodes.EpisodeDao_Impl(this);
        }
        return episodeDao;
      }
    }
  }

  @Override
  public tvshows.TvShowDao getTvShowDao() {
    // Same double-checked pattern as getEpisodeDao, for TvShowDao.
    if (tvShowDao != null) {
      return tvShowDao;
    } else {
      synchronized(this) {
        if(tvShowDao == null) {
          tvShowDao = new tvshows.TvShowDao_Impl(this);
        }
        return tvShowDao;
      }
    }
  }
}
