/*
 * Contract for sending to an Android Messenger and reporting through a MessengerCallback.
 */
package uz.myid.android.sdk

import android.os.Messenger

public interface MessageSender {
  public fun sendTo(messenger: Messenger, callback: MessengerCallback)
}
