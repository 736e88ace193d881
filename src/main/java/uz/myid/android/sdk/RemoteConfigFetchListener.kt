/*
 * Reacts to the end of a remote config fetch. On success it waits for both config caches to be
 * read, then hands them to MultiCallbackHolder on the config's executor. It also signals a session
 * event.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import uz.gallenex.retail.AnorApplication

class RemoteConfigFetchListener(private val remoteConfig: RemoteConfigClient) :
    OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        val config = this.remoteConfig
        // A failed fetch does nothing: neither the caches are read nor is a session event emitted.
        if (task.isSuccessful()) {
            // Continue once both config caches have been read
            val task1 = config.configFetchHandler.get();
            val task2 = config.activatedConfigsCache.get();
            // This completes once both reads finish, whether they succeed or fail.
            val task3 = Tasks.whenAllComplete(task1, task2);
            var km = MultiCallbackHolder(config, task1, task2);
            task3.continueWithTask(config.executor, km);
            // This is emitted right away, without waiting for the continuation above to run.
            AnorApplication.sessionEvents.tryEmit(true)
        }

    }
}
