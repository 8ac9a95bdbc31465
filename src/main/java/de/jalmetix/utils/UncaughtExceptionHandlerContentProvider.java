/*
 * Registers a content provider only so that its onCreate runs when the app process starts. There
 * it wraps the current default uncaught-exception handler in an ExceptionHandler and installs the
 * wrapper. The data methods serve nothing and return neutral values.
 */
package de.jalmetix.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * A content provider that is launched on app startup to setup an CatchUncaughtException Handler
 * 
 */
public class UncaughtExceptionHandlerContentProvider extends ContentProvider {

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }


    @Override
    public String getType(final Uri uri) {
        return null;
    }


    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }


    @Override
    public boolean onCreate() {
        // The previous default handler is passed in, so the new handler can hand the exception on
        // to it.
        Thread.UncaughtExceptionHandler exceptionHandler = new ExceptionHandler(Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        // Returning true reports that the provider loaded successfully.
        return true;
    }


    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        return null;
    }


    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return 0;
    }

}
