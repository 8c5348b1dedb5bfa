package unnamed;

import java.io.IOException;

/**
 * 编码后音频数据的去处：先 open，逐帧 write，最后 close
 */
public interface ByteSink2 {
    void open() throws IOException;

    void write(byte[] data, int length);

    void close();
}
