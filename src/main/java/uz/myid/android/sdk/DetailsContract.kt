/*
 * Component contract that supplies a details dispatcher and the details model.
 */
package uz.myid.android.sdk

interface DetailsContract : BaseComponent {
    fun getDispatcher(): DetailsDispatcher
    fun getDetails(): DetailsModel
}
