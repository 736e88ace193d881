/*
 * Two singleton states stating whether a modal is shown or hidden.
 */
package uz.myid.android.sdk

sealed interface ModalVisibility {
    data object ShowModal : ModalVisibility

    data object HideModal : ModalVisibility
}
