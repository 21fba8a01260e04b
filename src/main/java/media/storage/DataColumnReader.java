/*
 * Queries a content provider for the single "_data" column of a uri, filtered by an optional
 * selection, and returns the string from the first row.
 */
package media.storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the file path ("_data") a content provider keeps for a uri.
 */
public class DataColumnReader {

    /** The "_data" value of the first matching row, or null when there is none. */
    public String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Try-with-resources closes the cursor on every path and skips closing when the cursor is
        // null. A provider without a "_data" column makes getColumnIndexOrThrow throw.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        }
        return null;
    }
}
