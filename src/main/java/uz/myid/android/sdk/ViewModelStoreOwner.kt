/*
 * Declares owners that expose a DisposableRegistry under the name viewModelStore.
 */
package uz.myid.android.sdk

public abstract interface ViewModelStoreOwner {
    public abstract val viewModelStore: DisposableRegistry
}
