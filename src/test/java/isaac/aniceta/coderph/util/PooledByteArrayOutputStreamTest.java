package isaac.aniceta.coderph.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.android.volley.toolbox.ByteArrayPool;

import org.junit.Test;

public class PooledByteArrayOutputStreamTest {

    @Test
    public void bytesPastTheFirstBufferComeBackWholeAndBuffersReturnToThePool() throws Exception {
        ByteArrayPool pool = new ByteArrayPool(4096);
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
        // The 256-byte start, the 600-byte and the 2000-byte buffers are all back in the pool,
        // each handed out again for a size that it fits.
        assertEquals(600, pool.getBuf(500).length);
        assertEquals(2000, pool.getBuf(1500).length);
        assertEquals(256, pool.getBuf(200).length);
    }
}
