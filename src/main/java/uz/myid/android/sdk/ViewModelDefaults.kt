/*
 * Exposes the ViewModelProvider factory and CreationExtras that an owner supplies by default when
 * view models are created.
 */
package uz.myid.android.sdk

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

public interface ViewModelDefaults {

    public val defaultViewModelProviderFactory: ViewModelProvider.Factory

    public val defaultViewModelCreationExtras: CreationExtras
}
