package com.zalvono.uscc.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class FileUtilsNew {

    /**
     * The file path behind a content Uri, read from its "_data" column; null when the resolver
     * has no row for it.
     */
    public static String getPath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_data")) : null;
        } finally {
            cursor.close();
        }
    }
}
