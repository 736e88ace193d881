package uz.myid.android.sdk

/**
 * Exposes the default factory and creation extras used when a ViewModel is obtained without
 * explicit ones.
 */
public interface ViewModelDefaults {

    public val defaultViewModelProviderFactory: ViewModelProvider.Factory

    public val defaultViewModelCreationExtras: CreationExtras
}
