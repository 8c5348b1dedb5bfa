// Stand-in for the map app framework's disk cache (com.autonavi.core.network.impl.cache.impl.
// DiskLruCache): each entry's values are files named key + index in the cache folder; an edit
// writes to a temporary file that commit renames into place; past the size or file-count limit
// the least recently used entries' files are deleted.
package com.autonavi.core.network.impl.cache.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DiskLruCache {
    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private final int maxFileCount;

    private DiskLruCache(File directory, int valueCount, long maxSize, int maxFileCount) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.maxFileCount = maxFileCount;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize, int maxFileCount)
            throws IOException {
        if (valueCount <= 0 || maxSize <= 0 || maxFileCount <= 0) {
            throw new IllegalArgumentException("valueCount, maxSize and maxFileCount must be positive");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new DiskLruCache(directory, valueCount, maxSize, maxFileCount);
    }

    private File file(String key, int index) {
        return new File(directory, key + index);
    }

    /**
     * The entry's files, or null when any of its values is missing. Reading marks it as used.
     */
    public synchronized Snapshot get(String key) throws IOException {
        File[] files = new File[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            files[i] = file(key, i);
            if (!files[i].exists()) {
                return null;
            }
        }
        for (File f : files) {
            f.setLastModified(now);
        }
        return new Snapshot(files);
    }

    /**
     * An editor for the entry, or null while another edit of it is open.
     */
    public synchronized Editor edit(String key) throws IOException {
        for (int i = 0; i < valueCount; i++) {
            if (new File(directory, key + i + ".tmp").exists()) {
                return null;
            }
        }
        return new Editor(key);
    }

    private synchronized void trim() {
        File[] all = directory.listFiles();
        if (all == null) {
            return;
        }
        List<File> files = new ArrayList<>();
        long size = 0;
        for (File f : all) {
            if (f.isFile() && !f.getName().endsWith(".tmp")) {
                files.add(f);
                size += f.length();
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        int i = 0;
        while ((size > maxSize || files.size() - i > maxFileCount) && i < files.size()) {
            File oldest = files.get(i++);
            size -= oldest.length();
            oldest.delete();
        }
    }

    public static final class Snapshot {
        private final File[] files;

        Snapshot(File[] files) {
            this.files = files;
        }

        public File getFile(int index) {
            return files[index];
        }

        public InputStream getInputStream(int index) throws FileNotFoundException {
            return new FileInputStream(files[index]);
        }
    }

    public final class Editor {
        private final String key;
        private final File[] temps;

        Editor(String key) {
            this.key = key;
            this.temps = new File[valueCount];
            for (int i = 0; i < valueCount; i++) {
                temps[i] = new File(directory, key + i + ".tmp");
            }
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(temps[index]);
        }

        /**
         * Moves the written values into place; values not written keep their old file.
         */
        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    if (temps[i].exists()) {
                        File target = file(key, i);
                        if (target.exists() && !target.delete()) {
                            throw new IOException("cannot replace " + target);
                        }
                        if (!temps[i].renameTo(target)) {
                            throw new IOException("cannot write " + target);
                        }
                    }
                }
            }
            trim();
        }

        public void abort() {
            for (File temp : temps) {
                temp.delete();
            }
        }
    }
}
