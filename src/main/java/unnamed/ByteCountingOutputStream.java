/*
 * Discards all written bytes and only accumulates their number, which getCount returns.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.OutputStream;

final class ByteCountingOutputStream
  extends OutputStream
{

  private long count = 0;


  public final void write(byte[] b)
  {
    count += b.length;
  }


  public final void write(@NonNull byte[] b, int off, int len)
  {
    // Rejects bad ranges before counting; the (off + len) < 0 test catches int overflow.
    if ((off < 0) || (off > b.length) || (len < 0) ||
        ((off + len) > b.length) || ((off + len) < 0)) {
      throw new IndexOutOfBoundsException();
    }
    count += len;
  }


  final long getCount()
  {
    return count;
  }

  public final void write(int b)
  {
    count += 1;
  }
}
