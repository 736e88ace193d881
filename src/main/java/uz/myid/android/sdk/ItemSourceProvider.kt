/*
 * Extends SdkDependencies2 with a getter for an ExecutorBackedStoreFeature.
 */
package uz.myid.android.sdk

interface ItemSourceProvider : SdkDependencies2 {

    fun getItemSource(): ExecutorBackedStoreFeature
}
