package uz.myid.android.sdk;

public final class StubRunnable implements Runnable
{
    /**
     * The task argument is ignored.
     */
    public StubRunnable(final TaskQueue.Task task)
    {
    }

    // Always fails with a NullPointerException.
    @Override
    public final void run()
    {
        // Callers must not expect this to complete normally.
        throw null;
    }
}
