/*
 * Lifecycle observer holding a host activity and a callback; on each state change it passes both,
 * plus the reporting owner and event, to HostActivity.dispatchStateChange.
 */
package uz.myid.android.sdk;

public final class ForwardingListener implements LifecycleObserver {
   public final LifecycleCallback callback;
   public final HostActivity owner;

   public ForwardingListener(final HostActivity owner, final LifecycleCallback callback) {
      this.callback = callback;
      this.owner = owner;
   }

   @Override
   public final void onStateChanged(final LifecycleOwner lifecycleOwner, final HostLifecycle.Event event) {
      HostActivity.dispatchStateChange(this.callback, this.owner, lifecycleOwner, event);
   }
}
