/*
 * Adds to AppDependencies a getter for an AppCoroutineScope that implementers supply.
 */
package uz.myid.android.sdk

interface ScopedDependencies : AppDependencies {

    fun getCoroutineScope(): AppCoroutineScope

}
