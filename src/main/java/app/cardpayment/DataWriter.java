/*
 * Abstract writer of a short or a byte into a byte array at given positions.
 */
package app.cardpayment;

public abstract class DataWriter {

  public abstract void writeShort(short data, int offset, byte[] b, int bufferIndex) throws OnErrorBlock;

  public abstract void writeByte(byte data, int offset, byte[] b, int bufferIndex) throws OnErrorBlock;
}
