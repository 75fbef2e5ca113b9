// Stand-in for androidx.tvprovider (not served): a preview program (a card in a home-screen row)
// of the TV provider, read from a cursor or made by its Builder.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract.PreviewPrograms;
import android.net.Uri;
import android.provider.BaseColumns;

public final class PreviewProgram extends ProviderRow {
    public static final String[] PROJECTION = {
        BaseColumns._ID, PreviewPrograms.COLUMN_PACKAGE_NAME, PreviewPrograms.COLUMN_CHANNEL_ID,
        PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, PreviewPrograms.COLUMN_TITLE, PreviewPrograms.COLUMN_TYPE,
        PreviewPrograms.COLUMN_AUTHOR, PreviewPrograms.COLUMN_SHORT_DESCRIPTION, PreviewPrograms.COLUMN_LONG_DESCRIPTION,
        PreviewPrograms.COLUMN_RELEASE_DATE, PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER,
        PreviewPrograms.COLUMN_DURATION_MILLIS, PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS,
        PreviewPrograms.COLUMN_POSTER_ART_URI, PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO,
        PreviewPrograms.COLUMN_THUMBNAIL_URI, PreviewPrograms.COLUMN_INTENT_URI, PreviewPrograms.COLUMN_PREVIEW_VIDEO_URI,
        PreviewPrograms.COLUMN_LOGO_URI, PreviewPrograms.COLUMN_INTERACTION_COUNT, PreviewPrograms.COLUMN_CONTENT_ID
    };

    private PreviewProgram(ContentValues values) {
        super(values);
    }

    public static PreviewProgram fromCursor(Cursor cursor) {
        return new PreviewProgram(read(cursor));
    }

    public long getChannelId() {
        // An unset channel id gives 0 in this stub, while the library returns -1.
        return longValue(PreviewPrograms.COLUMN_CHANNEL_ID);
    }

    public String getPackageName() {
        return string(PreviewPrograms.COLUMN_PACKAGE_NAME);
    }

    public String getInternalProviderId() {
        return string(PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID);
    }

    public String getContentId() {
        return string(PreviewPrograms.COLUMN_CONTENT_ID);
    }

    public String getTitle() {
        return string(PreviewPrograms.COLUMN_TITLE);
    }

    public int getType() {
        // An unset type gives 0 in this stub, while the library returns -1.
        return integer(PreviewPrograms.COLUMN_TYPE);
    }

    public String getAuthor() {
        return string(PreviewPrograms.COLUMN_AUTHOR);
    }

    public String getDescription() {
        return string(PreviewPrograms.COLUMN_SHORT_DESCRIPTION);
    }

    public String getLongDescription() {
        return string(PreviewPrograms.COLUMN_LONG_DESCRIPTION);
    }

    public String getReleaseDate() {
        return string(PreviewPrograms.COLUMN_RELEASE_DATE);
    }

    public int getDurationMillis() {
        return integer(PreviewPrograms.COLUMN_DURATION_MILLIS);
    }

    public Uri getPosterArtUri() {
        return uri(PreviewPrograms.COLUMN_POSTER_ART_URI);
    }

    public Uri getThumbnailUri() {
        return uri(PreviewPrograms.COLUMN_THUMBNAIL_URI);
    }

    public Uri getIntentUri() {
        return uri(PreviewPrograms.COLUMN_INTENT_URI);
    }

    public Uri getPreviewVideoUri() {
        return uri(PreviewPrograms.COLUMN_PREVIEW_VIDEO_URI);
    }

    public Uri getLogoUri() {
        return uri(PreviewPrograms.COLUMN_LOGO_URI);
    }

    public long getInteractionCount() {
        return longValue(PreviewPrograms.COLUMN_INTERACTION_COUNT);
    }

    public static final class Builder {
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder(PreviewProgram other) {
            values = new ContentValues(other.values);
        }

        private Builder put(String column, Object value) {
            if (value == null) values.putNull(column);
            else if (value instanceof Integer) values.put(column, (Integer) value);
            else if (value instanceof Long) values.put(column, (Long) value);
            else values.put(column, value.toString());
            return this;
        }

        public Builder setChannelId(long channelId) {
            return put(PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
        }

        public Builder setInternalProviderId(String id) {
            return put(PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, id);
        }

        public Builder setTitle(String title) {
            return put(PreviewPrograms.COLUMN_TITLE, title);
        }

        public Builder setType(int type) {
            return put(PreviewPrograms.COLUMN_TYPE, type);
        }

        public Builder setAuthor(String author) {
            return put(PreviewPrograms.COLUMN_AUTHOR, author);
        }

        public Builder setDescription(String description) {
            return put(PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description);
        }

        public Builder setReleaseDate(String date) {
            return put(PreviewPrograms.COLUMN_RELEASE_DATE, date);
        }

        public Builder setEpisodeNumber(int number) {
            return put(PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, String.valueOf(number));
        }

        public Builder setDurationMillis(int millis) {
            return put(PreviewPrograms.COLUMN_DURATION_MILLIS, millis);
        }

        public Builder setLastPlaybackPositionMillis(int millis) {
            return put(PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, millis);
        }

        public Builder setPosterArtUri(Uri uri) {
            return put(PreviewPrograms.COLUMN_POSTER_ART_URI, uri);
        }

        public Builder setPosterArtAspectRatio(int ratio) {
            return put(PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio);
        }

        public Builder setIntentUri(Uri uri) {
            return put(PreviewPrograms.COLUMN_INTENT_URI, uri);
        }

        public PreviewProgram build() {
            return new PreviewProgram(new ContentValues(values));
        }
    }
}
