/*
 * Listens for new frames from an ImageReader and, for each one, posts a CacheRunnable built from
 * the owner and callback onto the given executor. The owner's closed flag is read under the
 * owner's lock, so this check is ordered against other code holding that lock. The ImageReader
 * argument itself is never read here.
 */
package uz.myid.android.sdk;

import android.media.ImageReader;

import java.util.concurrent.Executor;

public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener {

    public final Task2.TaskListener callback;
    public final Executor executor;
    public final ImageReaderHolder owner;

    public ImageAvailableDispatcher(ImageReaderHolder owner, Executor executor, Task2.TaskListener callback) {
        this.owner = owner;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        ImageReaderHolder owner = this.owner;
        Executor uiExecutor = this.executor;
        Task2.TaskListener callback = this.callback;
        // Once closed is seen true, the frame is dropped and nothing reaches the executor.
        synchronized (owner.lock) {
            // Only hand the image off while the owner is still open
            if (!owner.closed) {
                uiExecutor.execute(new CacheRunnable(3, owner, callback));
            }
        }
    }
}
