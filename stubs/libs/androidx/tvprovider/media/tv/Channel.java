// Stand-in for androidx.tvprovider (not served): a channel row of the TV provider.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract.Channels;

/**
 * Unlike the library's Channel, this one has no Builder; rows come only from cursors.
 */
public final class Channel extends ProviderRow {
    private Channel(ContentValues values) {
        super(values);
    }

    public static Channel fromCursor(Cursor cursor) {
        return new Channel(read(cursor));
    }

    public String getPackageName() {
        return string(Channels.COLUMN_PACKAGE_NAME);
    }

    public String getInputId() {
        return string(Channels.COLUMN_INPUT_ID);
    }

    public String getDisplayName() {
        return string(Channels.COLUMN_DISPLAY_NAME);
    }

    public String getDescription() {
        return string(Channels.COLUMN_DESCRIPTION);
    }

    public int getServiceId() {
        return integer(Channels.COLUMN_SERVICE_ID);
    }
}
