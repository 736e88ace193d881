/*
 * Serves as a binding delegate for activities. The activity is its own lifecycle owner, and its
 * view counts as initialized once its window is non-null. Because requiresWindow is fixed to true,
 * the window check always applies.
 */
package uz.myid.android.sdk

class ViewBindingProperty<A : LifecycleActivity, T : ViewBinding2>(
    viewBinder: (A) -> T,
) : BindingDelegate<A, T>(viewBinder) {
    private val requiresWindow = true
    /**
     * The cast throws ClassCastException if thisRef is not a LifecycleActivity.
     */
    override fun getLifecycleOwner(thisRef: Any): LifecycleOwner = thisRef as LifecycleActivity
    override fun isViewInitialized(thisRef: Any): Boolean {
        val activity = thisRef as LifecycleActivity
        return if (!requiresWindow) true else activity.window != null
    }
}
