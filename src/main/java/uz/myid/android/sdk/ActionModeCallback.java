/*
 * Receives notice when a support action mode starts or finishes, and is asked to create one for a
 * given callback.
 */
package uz.myid.android.sdk;

public interface ActionModeCallback {
    public void onSupportActionModeFinished(SupportActionMode actionMode);

    public void onSupportActionModeStarted(SupportActionMode actionMode);

    public SupportActionMode onWindowStartingSupportActionMode(SupportActionMode.Callback callback);
}
