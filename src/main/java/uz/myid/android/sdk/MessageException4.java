/*
 * Exception that carries only a message, passed unchanged to its base exception.
 */
package uz.myid.android.sdk;

public final class MessageException4 extends BaseMessageException {
   public MessageException4(String message) {
      super(message);
   }
}
