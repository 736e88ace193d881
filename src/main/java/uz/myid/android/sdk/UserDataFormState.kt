/*
 * Immutable state of the user data form: the product, which extra screens show, the loading and
 * failure flags, and the form items.
 */
package uz.myid.android.sdk

 data class UserDataFormState(
    val productId: Long,
    val isAddCardScreenShow: Boolean,
    val isContactScreenShow: Boolean,
    val isLoadingContents: Boolean,
    val isLoadingButton: Boolean,
    val isFailureLoadingContent: Boolean,
    val userDataItems: List<UserDataFormItemModel>
) {
    /**
     * This replaces the toString that Kotlin generates for data classes and prints the fields in
     * declaration order. A new constructor field will only appear in the output if it is added
     * here too.
     */
    override fun toString(): String {
        return "UserDataFormState(" +
                "productId=$productId, " +
                "isAddCardScreenShow=$isAddCardScreenShow, " +
                "isContactScreenShow=$isContactScreenShow, " +
                "isLoadingContents=$isLoadingContents, " +
                "isLoadingButton=$isLoadingButton, " +
                "isFailureLoadingContent=$isFailureLoadingContent, " +
                "userDataItems=$userDataItems)"
    }
}
