// Stand-in for androidx.tvprovider (not served): a preview channel (a home-screen row) of the TV
// provider, read from a cursor or made by its Builder.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.tv.TvContract.Channels;
import android.net.Uri;
import android.provider.BaseColumns;

public final class PreviewChannel extends ProviderRow {
    /** The logo set by the builder; the helper writes it after the row. */
    final Bitmap logo;

    private PreviewChannel(ContentValues values, Bitmap logo) {
        super(values);
        this.logo = logo;
    }

    public static PreviewChannel fromCursor(Cursor cursor) {
        return new PreviewChannel(read(cursor), null);
    }

    public String getInternalProviderId() {
        return string(Channels.COLUMN_INTERNAL_PROVIDER_ID);
    }

    public CharSequence getDisplayName() {
        return string(Channels.COLUMN_DISPLAY_NAME);
    }

    public CharSequence getDescription() {
        return string(Channels.COLUMN_DESCRIPTION);
    }

    public Uri getAppLinkIntentUri() {
        return uri(Channels.COLUMN_APP_LINK_INTENT_URI);
    }

    public boolean isBrowsable() {
        return integer(Channels.COLUMN_BROWSABLE) == 1;
    }

    public static final class Columns {
        public static final String[] PROJECTION = {
            BaseColumns._ID, Channels.COLUMN_PACKAGE_NAME, Channels.COLUMN_TYPE, Channels.COLUMN_DISPLAY_NAME,
            Channels.COLUMN_DESCRIPTION, Channels.COLUMN_APP_LINK_INTENT_URI, Channels.COLUMN_INTERNAL_PROVIDER_ID,
            Channels.COLUMN_BROWSABLE
        };

        private Columns() {
        }
    }

    /**
     * This Builder takes a logo only as a Bitmap and the app link only as a Uri; the library's
     * Builder also takes a logo Uri, an app link Intent and internal provider data and flags.
     */
    public static final class Builder {
        private final ContentValues values;
        private Bitmap logo;

        public Builder() {
            values = new ContentValues();
        }

        public Builder(PreviewChannel other) {
            values = new ContentValues(other.values);
            logo = other.logo;
        }

        public Builder setInternalProviderId(String id) {
            values.put(Channels.COLUMN_INTERNAL_PROVIDER_ID, id);
            return this;
        }

        public Builder setLogo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public Builder setAppLinkIntentUri(Uri uri) {
            values.put(Channels.COLUMN_APP_LINK_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setDisplayName(CharSequence name) {
            values.put(Channels.COLUMN_DISPLAY_NAME, name == null ? null : name.toString());
            return this;
        }

        public Builder setDescription(CharSequence description) {
            values.put(Channels.COLUMN_DESCRIPTION, description == null ? null : description.toString());
            return this;
        }

        /** A preview channel needs a display name and an app link intent URI. */
        public PreviewChannel build() {
            if (values.getAsString(Channels.COLUMN_DISPLAY_NAME) == null
                    || values.getAsString(Channels.COLUMN_APP_LINK_INTENT_URI) == null) {
                throw new IllegalStateException("Need both display name and uri for link. Please set them.");
            }
            values.put(Channels.COLUMN_TYPE, Channels.TYPE_PREVIEW);
            return new PreviewChannel(new ContentValues(values), logo);
        }
    }
}
