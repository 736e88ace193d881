/*
 * Wraps an output stream and forwards every call to it while feeding a request metric builder.
 * Each successful write adds its byte count to a running total and pushes that total as the
 * payload size, and close also stores the timer's value as the request completed time. When the
 * wrapped stream throws IOException, write and close report a failure through IntBuilderAppender,
 * while flush sets the response completed time and logs an error. In every case the exception is
 * then rethrown unchanged.
 */
package uz.myid.android.sdk;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.OutputStream;

public final class InstrumentedOutputStream extends OutputStream {
   public final OutputStream outputStream;
   public final RequestMetricBuilder metricBuilder;
   public final Timer timer;
   /**
    * -1 means no byte has been written yet, and the write methods read it as 0 when adding.
    */
   public long bytesWritten = -1L;

   public InstrumentedOutputStream(OutputStream outputStream, RequestMetricBuilder metricBuilder, Timer timer) {
      this.outputStream = outputStream;
      this.metricBuilder = metricBuilder;
      this.timer = timer;
   }

   @Override
   public final void close() throws IOException {
      long bytesWritten = this.bytesWritten;
      RequestMetricBuilder metricBuilder = this.metricBuilder;
      // With no bytes written, the payload size is left unset.
      if (bytesWritten != -1L) {
         metricBuilder.setPayloadBytes(bytesWritten);
      }

      Timer timer = this.timer;
      // The completed time is recorded before the wrapped stream is closed, so it is set even when
      // close fails.
      long completedTime = timer.a();
      MessageBase.Builder messageBuilder = metricBuilder.messageBuilder;
      messageBuilder.copyOnWrite();
      OptionList.setRequestCompletedTime((OptionList)messageBuilder.instance, completedTime);

      try {
         this.outputStream.close();
      } catch (IOException e) {
         IntBuilderAppender.recordFailure(timer, metricBuilder, metricBuilder);
         throw e;
      }
   }

   @Override
   public final void flush() throws IOException {
      try {
         this.outputStream.flush();
      } catch (IOException e) {
         long completedTime = this.timer.a();
         RequestMetricBuilder metricBuilder = this.metricBuilder;
         metricBuilder.setResponseCompletedTime(completedTime);
         MetricLogger.logError(metricBuilder);
         throw e;
      }
   }

   @Override
   public final void write(int b) throws IOException {
      RequestMetricBuilder metricBuilder = this.metricBuilder;

      try {
         OutputStream outputStream = this.outputStream;
         outputStream.write(b);
         // -1 is treated as 0, so the first byte gives 1; for example three single-byte
         // writes report 3.
         long count = (this.bytesWritten == -1L ? 0L : this.bytesWritten) + 1L;
         this.bytesWritten = count;
         metricBuilder.setPayloadBytes(count);
      } catch (IOException e) {
         IntBuilderAppender.recordFailure(this.timer, metricBuilder, metricBuilder);
         throw e;
      }
   }

   @Override
   public final void write(byte[] bytes) throws IOException {
      RequestMetricBuilder metricBuilder = this.metricBuilder;

      try {
         this.outputStream.write(bytes);
         // The total grows only after the wrapped write returns, so a 10-byte array on a fresh
         // stream gives 10.
         long count = (this.bytesWritten == -1L ? 0L : this.bytesWritten) + (long)bytes.length;
         this.bytesWritten = count;
         metricBuilder.setPayloadBytes(count);
      } catch (IOException e) {
         IntBuilderAppender.recordFailure(this.timer, metricBuilder, metricBuilder);
         throw e;
      }
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) throws IOException {
      RequestMetricBuilder metricBuilder = this.metricBuilder;

      try {
         this.outputStream.write(bytes, offset, length);
         // Only length is added, not the array size: writing 6 bytes from offset 4 of a 100-byte
         // array adds 6.
         long count = (this.bytesWritten == -1L ? 0L : this.bytesWritten) + (long)length;
         this.bytesWritten = count;
         metricBuilder.setPayloadBytes(count);
      } catch (IOException e) {
         IntBuilderAppender.recordFailure(this.timer, metricBuilder, metricBuilder);
         throw e;
      }
   }
}
