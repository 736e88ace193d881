/*
 * Callback for a void task that, on failure, clears the holder's current token only if that token
 * is still the one this listener was created with.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

public final class TaskCompletionListener implements FutureCallback<Void> {
    public final TaskHolder2 holder;
    public final TaskToken token;

    public TaskCompletionListener(TaskHolder2 taskHolder2, TaskToken taskToken) {
        this.holder = taskHolder2;
        this.token = taskToken;
    }

    @Override
    public final void onFailure(@NonNull Throwable th) {
        Diagnostics.assertState();
        TaskHolder2 taskHolder2 = this.holder;
        // The identity check means a failure from an older task cannot clear a token that a newer
        // task has since installed.
        if (this.token == taskHolder2.currentToken) {
            taskHolder2.currentToken = null;
        }
    }

    @Override
    public final void onSuccess(Void result) {
    }
}
