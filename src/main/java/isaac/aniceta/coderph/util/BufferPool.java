package isaac.aniceta.coderph.util;

import java.util.ArrayList;

/**
 * Hands out byte arrays, reusing released ones, and keeps at most maxBytes of them.
 */
public class BufferPool {
    public final int maxBytes;
    public final ArrayList<byte[]> buffers = new ArrayList<byte[]>();
    public int pooledBytes;

    public BufferPool(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    /**
     * Returns a released array at least size long, or a new one of exactly that size.
     */
    public synchronized byte[] allocate(int size) {
        for (int i = 0; i < buffers.size(); i++) {
            if (buffers.get(i).length >= size) {
                byte[] buf = buffers.remove(i);
                pooledBytes -= buf.length;
                return buf;
            }
        }
        return new byte[size];
    }

    /**
     * Takes an array back while the pool stays within maxBytes; null is passed over.
     */
    public synchronized void release(byte[] buf) {
        if (buf != null && pooledBytes + buf.length <= maxBytes) {
            buffers.add(buf);
            pooledBytes += buf.length;
        }
    }
}
