// Stand-in for the map app image loader's rewindable stream
// (com.autonavi.common.imageloader.MarkableInputStream): a saved position can be returned to as
// long as no more than its read limit has been read since.
package com.autonavi.common.imageloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MarkableInputStream extends InputStream {
    private final InputStream in;
    private long offset;
    private long mark = -1;
    private boolean allowExpire = true;

    public MarkableInputStream(InputStream in) {
        this.in = in.markSupported() ? in : new BufferedInputStream(in);
    }

    public void allowMarksToExpire(boolean allowExpire) {
        this.allowExpire = allowExpire;
    }

    /** Marks the current position for up to readLimit bytes; the token goes to reset. */
    public long savePosition(int readLimit) {
        in.mark(readLimit);
        mark = offset;
        return offset;
    }

    public void reset(long token) throws IOException {
        if (token != mark) {
            throw new IOException("Cannot reset to " + token + ", mark is " + mark);
        }
        in.reset();
        offset = mark;
    }

    @Override
    public int read() throws IOException {
        int b = in.read();
        if (b != -1) {
            offset++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        int n = in.read(buffer, off, len);
        if (n > 0) {
            offset += n;
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = in.skip(n);
        offset += skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
