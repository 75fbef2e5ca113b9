// Stand-in for androidx.tvprovider (not served): the columns of one row of the TV provider, as
// read from a cursor or set by a builder (the base of Channel, PreviewChannel, PreviewProgram).
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

abstract class ProviderRow {
    final ContentValues values;

    ProviderRow(ContentValues values) {
        this.values = values;
    }

    static ContentValues read(Cursor cursor) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String name = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER: values.put(name, cursor.getLong(i)); break;
                case Cursor.FIELD_TYPE_FLOAT: values.put(name, cursor.getDouble(i)); break;
                case Cursor.FIELD_TYPE_BLOB: values.put(name, cursor.getBlob(i)); break;
                case Cursor.FIELD_TYPE_NULL: values.putNull(name); break;
                default: values.put(name, cursor.getString(i));
            }
        }
        return values;
    }

    public long getId() {
        Long id = values.getAsLong(BaseColumns._ID);
        return id == null ? -1 : id;
    }

    String string(String column) {
        return values.getAsString(column);
    }

    int integer(String column) {
        Integer value = values.getAsInteger(column);
        return value == null ? 0 : value;
    }

    long longValue(String column) {
        Long value = values.getAsLong(column);
        return value == null ? 0 : value;
    }

    Uri uri(String column) {
        String value = values.getAsString(column);
        return value == null ? null : Uri.parse(value);
    }

    /** The values to write: every column but the row id. */
    public ContentValues toContentValues() {
        ContentValues copy = new ContentValues(values);
        copy.remove(BaseColumns._ID);
        return copy;
    }
}
