/*
 * Lists the states of a form: loading, load or save failure, or none.
 */
package uz.myid.android.sdk

enum class FormState2 {
    SAVE_FORM_FAILURE, LOAD_FORM_FAILURE, LOADING_FORM, NONE
}
