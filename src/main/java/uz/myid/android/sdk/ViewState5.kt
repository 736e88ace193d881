/*
 * Three display states: default, hidden or loading.
 */
package uz.myid.android.sdk

enum class ViewState5 {
    DEFAULT,
    HIDDEN,
    LOADING
}
