/*
 * Wraps the disk LRU cache library so code in this package depends only on these names. Each
 * method forwards to the wrapped cache, and Snapshot and Editor wrap the library's per-entry
 * objects the same way. A read goes get, then getString or getInputStream by index, then close. A
 * write goes edit, then newOutputStream per index, then commit or abort. Value indexes run from 0
 * to valueCount - 1, as fixed at open.
 */
package com.dorreza.primarylibrary.commentlibrary.util.mediacache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The media caches' disk cache: the served com.jakewharton:disklrucache under the names this
 * package uses (open, get, edit, flush; Snapshot and Editor).
 */
public final class DiskLruCache {

    /**
     * The library cache that every call forwards to; it is set only through open.
     */
    private final com.jakewharton.disklrucache.DiskLruCache cache;

    private DiskLruCache(com.jakewharton.disklrucache.DiskLruCache cache) {
        this.cache = cache;
    }

    /**
     * In the library, an appVersion different from the one stored in the directory's journal
     * empties the cache. valueCount fixes how many values each entry holds.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskLruCache(com.jakewharton.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /**
     * null when nothing is stored under the key.
     */
    public Snapshot get(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = cache.get(key);
        // Only a found snapshot is wrapped, so a missing key reaches the caller as null.
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    /**
     * null while another edit of the key is open.
     */
    public Editor edit(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        // As in get, a null from the library passes through unwrapped.
        return editor == null ? null : new Editor(editor);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    public static final class Snapshot {
        private final com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot;

        private Snapshot(com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public String getString(int index) throws IOException {
            return snapshot.getString(index);
        }

        public InputStream getInputStream(int index) {
            return snapshot.getInputStream(index);
        }

        /**
         * Closes the streams the snapshot holds open; every snapshot a caller gets must be closed.
         */
        public void close() {
            snapshot.close();
        }
    }

    public static final class Editor {
        private final com.jakewharton.disklrucache.DiskLruCache.Editor editor;

        private Editor(com.jakewharton.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return editor.newOutputStream(index);
        }

        /**
         * Commit or abort ends the edit; until one of them runs, edit on the same key returns
         * null.
         */
        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }
}
