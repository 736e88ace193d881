package uz.myid.android.sdk

/** The identification flow's steps: identity data known, the document screen, success or dismissal. */
interface IdentificationCallbacks {
    fun onIdentificationComplete(personalNumber: String?, pinfl: String?, sourceType: String?, isSave: Boolean)
    fun onOpenDocument()
    fun onSuccess(hashCode: String, pinfl: String)
    fun onDismiss2()
}
