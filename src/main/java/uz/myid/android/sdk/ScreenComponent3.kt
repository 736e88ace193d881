package uz.myid.android.sdk

/**
 * Extends NavigationHost2 with a factory for creating screen view models.
 */
public interface ScreenComponent3 : NavigationHost2 {

    public val viewModelFactory: ScreenViewModelFactory
}
