// Stand-in for androidx.tvprovider (not served): PreviewChannelHelper, which writes preview
// channels and programs through the ContentResolver to the platform's TV provider.
package androidx.tvprovider.media.tv;

import android.content.ContentUris;
import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

public class PreviewChannelHelper {
    private final Context context;

    public PreviewChannelHelper(Context context) {
        this.context = context;
    }

    /** Inserts the channel and its logo; returns the new channel id, or -1. */
    public long publishChannel(PreviewChannel channel) throws IOException {
        Uri uri = context.getContentResolver().insert(TvContract.Channels.CONTENT_URI, channel.toContentValues());
        // An insert that yields no URI gives -1 in this stub, where the library throws
        // NullPointerException.
        if (uri == null) return -1;
        long channelId = ContentUris.parseId(uri);
        // A logo that cannot be written throws here and leaves the inserted channel, while the
        // library deletes the channel before throwing IOException.
        writeLogo(channelId, channel);
        return channelId;
    }

    public void updatePreviewChannel(long channelId, PreviewChannel update) throws IOException {
        context.getContentResolver().update(TvContractCompat.buildChannelUri(channelId), update.toContentValues(), null, null);
        writeLogo(channelId, update);
    }

    public void deletePreviewChannel(long channelId) {
        context.getContentResolver().delete(TvContractCompat.buildChannelUri(channelId), null, null);
    }

    /** Inserts the program; returns its id, or -1. */
    public long publishPreviewProgram(PreviewProgram program) {
        Uri uri = context.getContentResolver().insert(TvContract.PreviewPrograms.CONTENT_URI, program.toContentValues());
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    public void updatePreviewProgram(long programId, PreviewProgram update) {
        context.getContentResolver().update(TvContractCompat.buildPreviewProgramUri(programId), update.toContentValues(), null, null);
    }

    public void deletePreviewProgram(long programId) {
        context.getContentResolver().delete(TvContractCompat.buildPreviewProgramUri(programId), null, null);
    }

    private void writeLogo(long channelId, PreviewChannel channel) throws IOException {
        if (channel.logo == null) return;
        try (OutputStream out = context.getContentResolver().openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            if (out != null) channel.logo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
