/*
 * Session dependencies plus access to the screen's observable state store.
 */
package uz.myid.android.sdk

interface Presenter2 : SessionDependencies2 {
    fun getScreenState(): ObservableStore
}
