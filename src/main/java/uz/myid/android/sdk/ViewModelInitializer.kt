/*
 * Pairs a view model class with a lambda that builds it from creation extras.
 */
package uz.myid.android.sdk

import kotlin.reflect.KClass
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelInitializer<T : ViewModel>(
    val clazz: KClass<T>,
    val initializer: CreationExtras.() -> T
)
