// Stand-in for the map app framework's network library
// (com.autonavi.core.network.inter.statistics.StatisticsWrapInputStream): a response stream that
// counts the bytes read through it.
package com.autonavi.core.network.inter.statistics;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StatisticsWrapInputStream extends FilterInputStream {
    private long readSize;

    public StatisticsWrapInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            readSize++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            readSize += n;
        }
        return n;
    }

    public long getReadSize() {
        return readSize;
    }
}
