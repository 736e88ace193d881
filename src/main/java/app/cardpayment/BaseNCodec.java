/*
 * Shared driver for block-based byte encoders and decoders. Subclasses supply encodeBlock,
 * decodeBlock and isInAlphabet, and this class runs them over a whole array and collects the
 * output. Each encode or decode call makes a fresh CodecContext and feeds the full input once. It
 * then calls the block method again with -1 to signal end of input, and copies the bytes between
 * readPos and pos out of the context buffer. The block methods can call ensureBufferSize to grow
 * that buffer before they write.
 */
package app.cardpayment;

import java.util.Arrays;

public abstract class BaseNCodec {
  public static final int MIME_CHUNK_SIZE = 76;

  public static final int PEM_CHUNK_SIZE = 64;

  @Deprecated
  protected final byte padDefault;

  protected final byte pad;

  public final int unencodedBlockSize;

  public final int encodedBlockSize;

  /**
   * Zero means output is not split into lines.
   */
  protected final int lineLength;

  public final int lineSeparatorLength;

  /**
   * Copies at most bPos pending bytes, starting at readPos, into b from index 0, and advances
   * readPos. Once everything up to pos has been read, the buffer is dropped so the context holds
   * no more output. With no buffer, nothing is copied.
   */
  public static void readResults(byte[] b, int bPos, CodecContext context) {
    if (context.buffer != null) {
      int len = Math.min(context.pos - context.readPos, bPos);
      System.arraycopy(context.buffer, context.readPos, b, 0, len);
      context.readPos += len;
      if (context.readPos >= context.pos) {
        context.buffer = null;
      }
    }

  }

  /**
   * Uses '=' as the pad byte.
   */
  public BaseNCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorLength) {
    this(unencodedBlockSize, encodedBlockSize, lineLength, lineSeparatorLength, PAD_DEFAULT);

  }

  /**
   * resizeBuffer takes its first allocation size from here, so a subclass can change it by
   * overriding.
   */
  public int getDefaultBufferSize() {
    return DEFAULT_BUFFER_SIZE;
  }

  private static final int DEFAULT_BUFFER_SIZE = 8192;

  public abstract void encodeBlock(byte[] input, int inPos, CodecContext context);

  /**
   * Chunking is off (lineLength 0) unless both lineLength and lineSeparatorLength are positive.
   * Line length is rounded down to a whole number of encoded blocks: with 4-byte blocks, 76 stays
   * 76 and 75 becomes 72.
   */
  public BaseNCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorLength, byte pad) {
    this.padDefault = PAD_DEFAULT;
    this.unencodedBlockSize = unencodedBlockSize;
    this.encodedBlockSize = encodedBlockSize;
    final boolean useChunking = lineLength > 0 && lineSeparatorLength > 0;
    this.lineLength = useChunking ? (lineLength / encodedBlockSize) * encodedBlockSize : 0;
    this.lineSeparatorLength = lineSeparatorLength;
    this.pad = pad;
  }

  private static final byte PAD_DEFAULT = (byte) '=';

  /**
   * If there is no buffer, or it cannot fit size more bytes after pos, resizeBuffer allocates or
   * grows it. Otherwise the existing buffer is returned unchanged.
   */
  public byte[] ensureBufferSize(int size, CodecContext context) {
    if ((context.buffer == null) || (context.buffer.length < context.pos + size)) {
      return resizeBuffer(context);
    }
    return context.buffer;
  }

  /**
   * Null and empty input come back as the same reference. The output array is sized from pos after
   * the end-of-input call, then filled through readResults.
   */
  public byte[] encode(byte[] pArray) {
    if (pArray == null || pArray.length == 0) {
      return pArray;
    }
    final CodecContext context = new CodecContext();
    encodeBlock(pArray, pArray.length, context);
    encodeBlock(pArray, -1, context); // Notify encoder of EOF.
    final byte[] buf = new byte[context.pos];
    readResults(buf, buf.length, context);
    return buf;
  }

  public abstract void decodeBlock(byte[] input, int inPos, CodecContext context);

  /**
   * Null and empty input come back as the same reference. The result is sized from the unread span
   * pos minus readPos.
   */
  public byte[] decode(byte[] pArray) {
    if (pArray == null || pArray.length == 0) {
      return pArray;
    }
    final CodecContext context = new CodecContext();
    decodeBlock(pArray, pArray.length, context);
    decodeBlock(pArray, -1, context); // Notify decoder of EOF.
    final byte[] result = new byte[context.pos - context.readPos];
    readResults(result, result.length, context);
    return result;
  }

  /**
   * First use allocates the default size and resets both positions. Later calls double the length
   * and keep existing bytes at the same offsets, so pos and readPos stay valid.
   */
  private byte[] resizeBuffer(CodecContext context) {
    if (context.buffer == null) {
      context.buffer = new byte[this.getDefaultBufferSize()];
      context.pos = 0;
      context.readPos = 0;
    } else {
      byte[] b = new byte[context.buffer.length * DEFAULT_BUFFER_RESIZE_FACTOR];
      System.arraycopy(context.buffer, 0, b, 0, context.buffer.length);
      context.buffer = b;
    }
    return context.buffer;
  }

  private static final int DEFAULT_BUFFER_RESIZE_FACTOR = 2;

  /**
   * Example: 5 input bytes, with 3-byte input blocks and 4-byte output blocks, give (5+2)/3 = 2
   * blocks, which is 8 bytes. With lineLength 76 and a 2-byte separator, (8+75)/76 = 1 separator
   * is added, for 10.
   */
  public long getEncodedLength(byte[] pArray) {
    // Calculate non-chunked size - rounded up to allow for padding
    // cast to long is needed to avoid possibility of overflow
    long len = (long) ((pArray.length + unencodedBlockSize - 1) / unencodedBlockSize) * encodedBlockSize;
    if (lineLength > 0) { // We're using chunking
      // Round up to nearest multiple
      len += ((len + lineLength - 1) / lineLength) * lineSeparatorLength;
    }
    return len;
  }

  /**
   * Stops at the first byte that is the pad or in the subclass alphabet. Null or empty input gives
   * false.
   */
  public boolean containsAlphabetOrPad(byte[] arrayOctet) {
    if (arrayOctet == null) {
      return false;
    }
    for (byte element : arrayOctet) {
      if (pad == element || isInAlphabet(element)) {
        return true;
      }
    }
    return false;
  }

  public abstract boolean isInAlphabet(byte value);

  /**
   * Mutable per-call state shared by this class and the block methods. buffer holds output, pos is
   * the next write index and readPos the next unread index.
   */
  public static final class CodecContext {
    public byte[] buffer;

    public int pos;

    public int readPos;

    public boolean eof;

    public int currentLinePos;

    public int modulus;

    public int ibitWorkArea;

    @Override
    public final String toString() {
      return CodecContext.class.getSimpleName() + "["
              + "buffer=" + Arrays.toString(buffer) + ", "
              + "currentLinePos=" + currentLinePos + ", "
              + "eof=" + eof + ", "
              + "ibitWorkArea=" + ibitWorkArea + ", "
              + "lbitWorkArea=" + 0L + ", "
              + "modulus=" + modulus + ", "
              + "pos=" + pos + ", "
              + "readPos=" + readPos + "]";
    }
  }
}
