/*
 * Extends the base provider with a call returning the Dependencies object.
 */
package uz.myid.android.sdk

interface DependencyProvider : BaseDependencyProvider {

    fun provideDependencies(): Dependencies
}
