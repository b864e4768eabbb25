/*
 * Turns a video Uri into a file path. A file Uri gives its path directly. A content Uri is queried
 * for the media store's DATA column. A null Uri, or any other scheme, throws URISyntaxException.
 */
package cc.seltavik.com.dorbeno.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.net.URISyntaxException;

/**
 * The file path behind a picked video's Uri, for the compressor, which reads files.
 */
public class UriPathResolver {

    /** A file Uri gives its path, a media content Uri the path the media store keeps; null when none is known. */
    public static String getVideoFilePathFromUri(Context context, Uri uri) throws URISyntaxException {
        if (uri == null) throw new URISyntaxException("null", "no Uri");
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (!"content".equalsIgnoreCase(uri.getScheme())) throw new URISyntaxException(uri.toString(), "not a file or content Uri");
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            // Only the first column of the first row is read. An empty result or a null cursor
            // falls through to null.
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }
}
