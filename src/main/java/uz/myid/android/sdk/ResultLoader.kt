/*
 * Makes any loader a NavResultFlow whose observe just forwards owner and listener to load.
 */
package uz.myid.android.sdk

import androidx.lifecycle.LifecycleOwner

public interface ResultLoader<T : NavResult?> : NavResultFlow<T> {
    public fun load(lifecycle: LifecycleOwner, listener: (T) -> Unit)

    override fun observe(owner: LifecycleOwner, observer: (T) -> Unit) = load(owner, observer)
}
