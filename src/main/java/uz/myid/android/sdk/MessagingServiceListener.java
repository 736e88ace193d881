/*
 * Callback that is handed a MyFirebaseMessagingService through attach.
 */
package uz.myid.android.sdk;

import uz.gallenex.retail.MyFirebaseMessagingService;

public interface MessagingServiceListener {
  void attach(MyFirebaseMessagingService service);
}
