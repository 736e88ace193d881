/*
 * Callback that passes the HomeFragment to the listener when a result arrives.
 */
package uz.myid.android.sdk;

public interface ResultListener5 {
  void onResultReceived(final HomeFragment homeFragment);
}
