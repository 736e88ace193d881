package uz.myid.android.sdk

/**
 * A host (an activity) that holds the component of its screens; its fragments take it from there.
 */
interface ComponentOwner<T> {
    fun provideComponent(): T

    val component: T
        get() = provideComponent()
}
