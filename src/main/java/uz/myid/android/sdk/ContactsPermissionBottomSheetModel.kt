/*
 * Bottom sheet configuration that is visible and cancelable unless given otherwise.
 */
package uz.myid.android.sdk

data class ContactsPermissionBottomSheetModel(
    override val isVisible: Boolean = true,
    override val isCancelable: Boolean = true,
) : BottomSheetConfig()
