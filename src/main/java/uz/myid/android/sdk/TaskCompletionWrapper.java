/*
 * Completion listener that, whenever a task completes, tells its callback about the TaskWrapper it
 * holds rather than the task it was given.
 */
package uz.myid.android.sdk;

public final class TaskCompletionWrapper implements TrackedTask.CompletionListener {
    public final TaskWrapper target;
    public final TrackedTask.CompletionListener callback;

    @Override
    public final void onComplete(TrackedTask task) {
        TaskWrapper taskWrapper = this.target;
        // Throws NullPointerException for a null target before the callback is reached.
        taskWrapper.getClass();
        // The task argument is ignored; the callback always receives the held wrapper.
        this.callback.onComplete(taskWrapper);
    }

    public TaskCompletionWrapper(TaskWrapper taskWrapper, TrackedTask.CompletionListener completionListener) {
        this.target = taskWrapper;
        this.callback = completionListener;
    }
}
