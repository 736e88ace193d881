package uz.myid.android.sdk

/**
 * Interface that defines the resolver behavior of the [T] objects.
 */
interface Resolver<T> {

    /**
     * Return the resolved value of [dependencySlot] of the corresponding object.
     */
    fun resolve(dependencySlot: DependencySlot): T
}
