/*
 * Output stream wrapper that forwards every write to out and counts the bytes passed through. When
 * out is a SplitFileOutputStream, getPosition reports that file's pointer instead of the count.
 * getBufferLimit reports its split index only when the split length is not -1.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream implements SplitAwareOutput {

  public OutputStream out;
  public long position;

  // SplitAwareOutput implementation.

  @Override
  public final long getPosition() throws IOException {
    // For a split file, the file pointer is used instead of position, so bytes written to the file
    // outside this wrapper are also counted.
    return out instanceof SplitFileOutputStream
        ? ((SplitFileOutputStream) out).file.getFilePointer()
        : position;
  }

  @Override
  public final int getBufferLimit() {
    return isFileBacked() ? ((SplitFileOutputStream) out).splitIndex : 0;
  }

  // OutputStream implementation.

  @Override
  public final void close() throws IOException {
    out.close();
  }

  @Override
  public final void write(byte[] bytes) throws IOException {
    write(bytes, 0, bytes.length);
  }

  @Override
  public final void write(byte[] bytes, int start, int len) throws IOException {
    out.write(bytes, start, len);
    // Counted only after out.write returns, so a write that throws leaves position unchanged.
    position += len;
  }

  @Override
  public final void write(int b) throws IOException {
    // Routing single bytes through the array overload keeps the counting in one place.
    write(new byte[] { (byte) b }, 0, 1);
  }

  public final boolean isFileBacked() {
    return out instanceof SplitFileOutputStream && ((SplitFileOutputStream) out).splitLength != -1;
  }

}
