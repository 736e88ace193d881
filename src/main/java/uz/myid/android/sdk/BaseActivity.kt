package uz.myid.android.sdk

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Root of the app's activities. The lost-connection dialog and the auth-state watcher reach the
 * activity through these two calls; screens that watch the connection (BaseActivity2) show and
 * hide the dialog, the others ignore them.
 */
abstract class BaseActivity : AppCompatActivity() {

    open fun showLostConnectionDialog() {}

    open fun hideLostConnectionDialog() {}
}

/**
 * Activity-scoped view model made by a factory with a no-argument constructor.
 */
inline fun <reified VM : ViewModel, reified F : ViewModelProvider.Factory> BaseActivity.viewModel(): Lazy<VM> =
    viewModels<VM> { F::class.java.getDeclaredConstructor().newInstance() }
