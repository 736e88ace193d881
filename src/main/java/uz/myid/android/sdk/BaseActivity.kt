package uz.myid.android.sdk

import android.os.Bundle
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

    /** The screen's binding, shown as its content and handed to [onBindingInflated]; null for screens that set their own. */
    protected open fun inflateBinding(): DataBinding? = null

    open fun onBindingInflated(binding: DataBinding) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateBinding()?.let {
            setContentView(it.root)
            onBindingInflated(it)
        }
    }

    open fun showLostConnectionDialog() {}

    open fun hideLostConnectionDialog() {}

    /** Turns sign-in by fingerprint on or off: the setting that the PIN screens read. */
    open fun enableDisableFingerprint(enabled: Boolean) {
        getSharedPreferences(packageName + "_preferences", MODE_PRIVATE).edit()
            .putBoolean("pref_user_fingerprint", enabled).apply()
    }
}

/**
 * Activity-scoped view model made by a factory with a no-argument constructor.
 */
inline fun <reified VM : ViewModel, reified F : ViewModelProvider.Factory> BaseActivity.viewModel(): Lazy<VM> =
    viewModels<VM> { F::class.java.getDeclaredConstructor().newInstance() }
