package isaac.aniceta.coderph.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PooledByteArrayOutputStreamTest {

    @Test
    public void bytesPastTheFirstBufferComeBackWholeAndBuffersReturnToThePool() throws Exception {
        BufferPool pool = new BufferPool(4096);
        PooledByteArrayOutputStream out = new PooledByteArrayOutputStream(pool, 16);
        byte[] data = new byte[1000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        out.write(data, 0, 300);
        out.write(data[300]);
        out.write(data, 301, 699);
        assertArrayEquals(data, out.toByteArray());

        out.close();
        out.finalize();
        // The 256-byte start, the 600-byte and the 2000-byte buffers are all back in the pool,
        // and the first that fits is handed out again.
        assertEquals(2856, pool.pooledBytes);
        assertEquals(600, pool.allocate(500).length);
    }
}
