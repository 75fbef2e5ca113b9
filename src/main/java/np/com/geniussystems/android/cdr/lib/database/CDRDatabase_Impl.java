/*
 * Supplies the database helper for a single table, CDREntity, and a lazily created CdrDaoImpl
 * returned as WatchDao. h passes an anonymous callback object to u_2 and builds the helper from
 * the passed configuration. The callback's a and b create or drop the table, its g checks the
 * stored schema, and its b, c and d forward to each entry of the outer list h. g names CDREntity
 * as the only table it registers, and q maps WatchDao to whatever CdrDaoImpl.g() returns.
 */
package np.com.geniussystems.android.cdr.lib.database;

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
import app.db.CdrDaoImpl;
import app.db.WatchDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CDRDatabase_Impl extends CDRDatabase {
  // Volatile because getCdrDao reads it without holding the lock, so a DAO published inside the
  // synchronized block is visible to other threads.
  private volatile WatchDao _cdrDao;

  @Override
  protected h_2 h(f_2 configuration) {
    final u_2 _openCallback = new u_2(configuration, new u_2.b_2(7) {
      // Creates the table and writes the fixed identity hash into room_master_table. IF NOT EXISTS
      // and INSERT OR REPLACE let a repeated call run without error and keep a single row with
      // that id.
      @Override
      public void a(g_2 _db) {
        _db.w("CREATE TABLE IF NOT EXISTS `CDREntity` (`service_id` INTEGER, `resource_id` TEXT, `resource_name` TEXT, `start_date` TEXT, `end_date` TEXT, `old_dates` INTEGER, `duration` INTEGER NOT NULL, `timestamp` TEXT, `loss` INTEGER NOT NULL, `platform` TEXT, `model` TEXT, `version` TEXT, `serial` TEXT, `resellerId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1510cdc20f9899c7b157c5a36bdf7987')");
      }

      // Drops the table, then calls b on every entry of h in list order. A null h skips only the
      // forwarding, not the drop.
      @Override
      public void b(g_2 _db) {
        _db.w("DROP TABLE IF EXISTS `CDREntity`");
        if (CDRDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = CDRDatabase_Impl.this.h.size(); _i < _size; _i++) {
            CDRDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      // Does no schema work and only calls a on each entry of h, if the list exists.
      @Override
      public void c(g_2 _db) {
        if (CDRDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = CDRDatabase_Impl.this.h.size(); _i < _size; _i++) {
            CDRDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      // The field a is set before w and the per-entry c calls, so code they reach can already see
      // the open database.
      @Override
      public void d(g_2 _db) {
        CDRDatabase_Impl.this.a = _db;
        CDRDatabase_Impl.this.w(_db);
        if (CDRDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = CDRDatabase_Impl.this.h.size(); _i < _size; _i++) {
            CDRDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(g_2 _db) {
      }

      @Override
      public void f(g_2 _db) {
        n2.b_2.b(_db);
      }

      // Compares the table found in the database with an expected description built from the same
      // 15 columns as the CREATE statement. A mismatch returns false with both descriptions for
      // the error text.
      @Override
      public u_2.c_2 g(g_2 _db) {
        final HashMap<String, n2.d_2.a_2> _columnsCDREntity = new HashMap<String, n2.d_2.a_2>(15);
        _columnsCDREntity.put("service_id", new n2.d_2.a_2("service_id", "INTEGER", false, 0, null, 1));
        _columnsCDREntity.put("resource_id", new n2.d_2.a_2("resource_id", "TEXT", false, 0, null, 1));
        _columnsCDREntity.put("resource_name", new n2.d_2.a_2("resource_name", "TEXT", false, 0, null, 1));
        _columnsCDREntity.put("start_date", new n2.d_2.a_2("start_date", "TEXT", false, 0, null, 1));
        _columnsCDREntity.put("end_date", new n2.d_2.a_2("end_date", "TEXT", false, 0, null, 1));
        _columnsCDREntity.put("old_dates", new n2.d_2.a_2("old_dates", "INTEGER", false, 0, null, 1));
        // The third argument is true only for duration, loss and id, the three NOT NULL columns,
        // and the fourth is 1 only for id, the primary key.
        _columnsCDREntity.put("duration", new n2.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsCDREntity.put("timestamp", new n2.d_2.a_2("timestamp", "TEXT", false, 0, null, 1));
        _columnsCDREntity.put("loss", new n2.d_2.a_2("loss", "INTEGER", true, 0, null, 1));
        _columnsCDREntity.put("platform", new n2.d_2.a_2("platform", "TEXT", false, 0, null, 1));
        _columnsCDREntity.put("model", new n2.d_2.a_2("model", "TEXT", false, 0, null, 1));
        _columnsCDREntity.put("version", new n2.d_2.a_2("version", "TEXT", false, 0, null, 1));
        _columnsCDREntity.put("serial", new n2.d_2.a_2("serial", "TEXT", false, 0, null, 1));
        _columnsCDREntity.put("resellerId", new n2.d_2.a_2("resellerId", "INTEGER", false, 0, null, 1));
        _columnsCDREntity.put("id", new n2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices.
        // Adding one to the table without adding it here makes the equality check fail.
        final HashSet<n2.d_2.c_2> _foreignKeysCDREntity = new HashSet<n2.d_2.c_2>(0);
        final HashSet<n2.d_2.e_2> _indicesCDREntity = new HashSet<n2.d_2.e_2>(0);
        final n2.d_2 _infoCDREntity = new n2.d_2("CDREntity", _columnsCDREntity, _foreignKeysCDREntity, _indicesCDREntity);
        final n2.d_2 _existingCDREntity = n2.d_2.a(_db, "CDREntity");
        if (!_infoCDREntity.equals(_existingCDREntity)) {
          return new u_2.c_2(false, "CDREntity(np.com.geniussystems.android.cdr.lib.database.entity.CDREntity).\n"
                  + " Expected:\n" + _infoCDREntity + "\n"
                  + " Found:\n" + _existingCDREntity);
        }
        return new u_2.c_2(true, null);
      }
    }, "1510cdc20f9899c7b157c5a36bdf7987", "075fc91b8ea9e93e3cac97e48da99a27");
    // Copies fields a and b from the passed configuration and attaches the open callback before
    // calling b() to build.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a)
        .d(configuration.b)
        .c(_openCallback)
        .b();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  // The shadow-table and view maps are empty, so CDREntity is the only name passed on.
  @Override
  protected n_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new n_2(this, _shadowTablesMap, _viewTables, "CDREntity");
  }

  // Returns a new empty list whatever the map holds.
  @Override
  public List<m2.b_2> j(Map<Class<? extends m2.a_2>, m2.a_2> autoMigrationSpecsMap) {
    return new ArrayList<m2.b_2>();
  }

  @Override
  public Set<Class<? extends m2.a_2>> p() {
    return new HashSet<Class<? extends m2.a_2>>();
  }

  // WatchDao is the only key. Its value list comes from CdrDaoImpl.g().
  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WatchDao.class, CdrDaoImpl.g());
    return _typeConvertersMap;
  }

  // Uses double-checked locking. The first call finds null, locks, builds one CdrDaoImpl and
  // stores it. If two threads race, the second one inside the lock sees the stored DAO and returns
  // it, so every caller shares one instance.
  @Override
  public WatchDao getCdrDao() {
    if (_cdrDao != null) {
      return _cdrDao;
    } else {
      synchronized(this) {
        if(_cdrDao == null) {
          _cdrDao = new CdrDaoImpl(this);
        }
        return _cdrDao;
      }
    }
  }
}
