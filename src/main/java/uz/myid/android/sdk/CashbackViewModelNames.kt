package uz.myid.android.sdk

// The lifecycle library's view-model names, as the cashback screens' lowered `viewModels` lambdas
// (ViewModelStoreProvider, ViewModelFactoryProvider, CreationExtrasProvider) import them.

typealias ViewModelStoreOwner = androidx.lifecycle.ViewModelStoreOwner
typealias HasDefaultViewModelProviderFactory = androidx.lifecycle.HasDefaultViewModelProviderFactory
