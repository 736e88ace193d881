/*
 * A Runnable that clears its owner's updateScheduled flag before calling applyUpdate. Clearing the
 * flag first means an update requested during the apply can be scheduled again.
 */
package uz.myid.android.sdk;

public final class DelayedUpdater implements Runnable {
  public final DelayedUpdateOwner owner;
  
  public DelayedUpdater(DelayedUpdateOwner owner) {
    this.owner = owner;
  }
  
  @Override
  public final void run() {
    DelayedUpdateOwner delayedUpdateOwner = this.owner;
    delayedUpdateOwner.updateScheduled = false;
    delayedUpdateOwner.applyUpdate();
  }
}
