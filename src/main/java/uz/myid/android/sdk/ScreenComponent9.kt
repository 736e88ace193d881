/*
 * Extends BaseComponent with the services a screen needs for state, navigation, analytics and
 * coroutines.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.androidx.AppNavigator
import kotlinx.coroutines.CoroutineScope

interface ScreenComponent9: BaseComponent {

    val dispatcher: StoreFactory

    val eventBus: Analytics

    val scope: CoroutineScope

    val router: AppRouter

    val stateStore: AppStateStore

    val navigator: AppNavigator
}
