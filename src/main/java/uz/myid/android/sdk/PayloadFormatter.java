/*
 * Turns a source payload into text by appending an encoded-digits part and then an encoded-value
 * part to one StringBuilder, using helpers from BaseFormatter.
 */
package uz.myid.android.sdk;

public abstract class PayloadFormatter extends BaseFormatter {
  public PayloadFormatter(FormatSource source) { super(source); }
  
  // Only a payload of size 60 can be formatted.
  @Override
  public final String format() throws DecodeFailure {
    if (this.source.size == 60) {
      StringBuilder stringBuilder = new StringBuilder();
      appendEncodedDigits(5, stringBuilder);
      appendEncodedValue(stringBuilder, 45, 15);
      return stringBuilder.toString();
    } 
    // Any other size throws DecodeFailure and returns no partial text.
    throw DecodeFailure.instance();
  }
}
