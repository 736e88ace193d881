/*
 * Component dependency contract that also exposes a DetailsSource through getDetails.
 */
package uz.myid.android.sdk

interface DetailsProvider : ComponentDependencies {
    fun getDetails() : DetailsSource
}
