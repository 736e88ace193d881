package uz.myid.android.sdk

/**
 * The status of a form.
 */
class FormStatus {
    /**
     * The result of a form, as a result listener receives it.
     */
    class FormResult
}
