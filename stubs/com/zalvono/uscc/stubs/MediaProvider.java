// Stand-in for Android's media provider (MediaStore), which is part of the device and which
// Robolectric lacks. The tests register it under MediaStore's authority ("media"). Its images
// are rows of a SQLite table; their files lie on disk under external storage, at
// relative_path/_display_name.
package com.zalvono.uscc.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps one in-memory SQLite table, images, for every Uri it is given, while the real media
 * provider picks separate tables for images, video, audio and files by the Uri.
 */
public class MediaProvider extends ContentProvider {
    public static final String[] COLUMNS = {"_data", "_display_name", "title", "mime_type", "relative_path",
            "datetaken", "date_added", "date_modified", "is_pending"};

    public SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, relative_path TEXT, datetaken INTEGER, date_added INTEGER, date_modified INTEGER, is_pending INTEGER)");
        return true;
    }

    /**
     * The known columns of values; the rest are left out, as the real provider ignores them.
     */
    public ContentValues row(ContentValues values) {
        ContentValues row = new ContentValues();
        for (String column : COLUMNS) {
            if (values.containsKey(column)) {
                row.put(column, values.getAsString(column));
            }
        }
        return row;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = row(values);
        if (row.getAsString("_display_name") == null) {
            row.put("_display_name", "IMG_" + System.currentTimeMillis());
        }
        if (row.getAsString("relative_path") == null) {
            row.put("relative_path", Environment.DIRECTORY_PICTURES);
        }
        // As on a device, the stored relative path ends with a separator: "DCIM/Foo/".
        if (!row.getAsString("relative_path").endsWith("/")) {
            row.put("relative_path", row.getAsString("relative_path") + "/");
        }
        if (row.getAsLong("datetaken") == null) {
            row.put("datetaken", System.currentTimeMillis());
        }
        File dir = Environment.getExternalStoragePublicDirectory(row.getAsString("relative_path"));
        dir.mkdirs();
        row.put("_data", new File(dir, row.getAsString("_display_name")).getAbsolutePath());
        return ContentUris.withAppendedId(uri, db.insert("images", null, row));
    }

    /**
     * Narrows the selection to the row whose id ends the Uri, when it ends with one.
     */
    public String selection(Uri uri, String selection) {
        if (!uri.getLastPathSegment().matches("\\d+")) {
            return selection;
        }
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    public String[] selectionArgs(Uri uri, String[] selectionArgs) {
        if (!uri.getLastPathSegment().matches("\\d+")) {
            return selectionArgs;
        }
        ArrayList<String> args = new ArrayList<>();
        args.add(uri.getLastPathSegment());
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Rows with is_pending set come back like any other row here, while the real provider
        // leaves pending items out of queries by default.
        return db.query("images", projection, selection(uri, selection), selectionArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("images", row(values), selection(uri, selection), selectionArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        while (cursor.moveToNext()) {
            new File(cursor.getString(0)).delete();
        }
        cursor.close();
        return db.delete("images", selection(uri, selection), selectionArgs(uri, selectionArgs));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor cursor = query(uri, new String[]{"_data"}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        } finally {
            cursor.close();
        }
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every Uri, where the real provider reports a MIME type.
        return null;
    }
}
