/*
 * Carries document data and a residency flag as one kind of ChangeAction.
 */
package uz.myid.android.sdk

data class ChangeDocumentData(
    val documentData: String,
    val isResident: Boolean
) : ChangeAction()
