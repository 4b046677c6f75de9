/*
 * Extends ByteArrayOutputStream so its backing array comes from a Volley ByteArrayPool and goes
 * back to it. Before each write, the buffer is grown by taking a larger pooled array, copying the
 * data and returning the old array. close also returns the buffer to the pool.
 */
package isaac.aniceta.coderph.util;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
   public final ByteArrayPool pool;

   public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
      this.pool = pool;
      // Requests at least 256 bytes even when a smaller or zero size is passed.
      this.buf = pool.getBuf(Math.max(size, 256));
   }

   public final void ensureCapacity(int growth) {
      if(this.count + growth > this.buf.length) {
         // The new buffer is twice the needed total. For example, with count 300, a 512-byte
         // buffer and growth 300, 600 exceeds 512, so 1200 bytes are requested and 300 are copied.
         byte[] newBuf = this.pool.getBuf((this.count + growth) * 2);
         System.arraycopy(this.buf, 0, newBuf, 0, this.count);
         this.pool.returnBuf(this.buf);
         this.buf = newBuf;
      }

   }

   public void close() throws IOException {
      this.pool.returnBuf(this.buf);
      this.buf = null;
      super.close();
   }

   public void finalize() {
      this.pool.returnBuf(this.buf);
   }

   public synchronized void write(int datum) {
      this.ensureCapacity(1);
      super.write(datum);
   }

   public synchronized void write(byte[] data, int offset, int length) {
      this.ensureCapacity(length);
      super.write(data, offset, length);
   }
}
