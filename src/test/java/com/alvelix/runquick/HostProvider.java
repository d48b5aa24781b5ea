/*
 * Base for content providers that a test registers for the host: creation succeeds, no MIME type
 * is reported, and every write is turned away (insert returns null, delete and update touch 0
 * rows), so each subclass supplies only query.
 */
package com.alvelix.runquick;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/** A content provider of the host (the phone's contacts, its media store) as a test fills it: it answers queries only, unless a test says more. */
public abstract class HostProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
