/*
 * Base screen that blocks its subclasses behind the READ_PHONE_STATE permission and leaves asking,
 * explaining and blocking to the subclass hooks. On every resume it checks the permission: if
 * granted, it starts the view model check; if the system advises a rationale, it shows one;
 * otherwise a stored first-time flag chooses between a direct request and the rationale. The view
 * model's state flow is collected only while resumed and mapped onto the same hooks. A result from
 * the permission info dialog either restarts the check or runs the restrict action.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

abstract class RestrictActivity : BaseActivity() {

    private val viewModel by viewModel<RestrictViewModel, RestrictViewModel.RestrictViewModelFactory>()

    abstract fun requestPermission()
    abstract fun showPermissionRationale()
    abstract fun showRestrictedScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog returns a Boolean under its result key; true restarts the check,
        // anything else or a missing value runs the restrict action.
        supportFragmentManager.setFragmentResultListener(
            "uz.gallenex.dialog.permission.info",
            this
        ) { requestKey, result ->
            if (result.getBoolean(InfoPermissionDialog.RESULT_KEY)) {
                viewModel.start(this)
            } else {
                viewModel.runRestrictAction()
            }
        }

        lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on each resume, so the hooks only react
            // to states seen while the screen is in front.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.stateFlow.collect {
                    handleRestrictState(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        when {
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) -> {
                viewModel.start(this)
            }

            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) -> {
                showPermissionRationale()
            }

            else -> {
                // Reads the first-time flag from encrypted preferences and treats a missing value
                // as true; nothing shown here ever sets it to false.
                val dataStore = EncryptedPrefsFactory(this)
                    .create("ANOR_PREFERENCES")
                if (dataStore.getBoolean("is_first_time_request", true)) {
                    requestPermission()
                } else {
                    showPermissionRationale()
                }
            }
        }
    }

    private fun handleRestrictState(state: RestrictViewModel.RestrictState) {
        when (state) {
            RestrictViewModel.RestrictState.HasAccess -> {}
            is RestrictViewModel.RestrictState.Decline -> showRestrictedScreen()
            is RestrictViewModel.RestrictState.HasNotAccess -> {
                // The rationale check uses the permission carried in the state, while the request
                // fallback always checks READ_PHONE_STATE.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, state.permission)) {
                    showPermissionRationale()
                } else if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_PHONE_STATE
                    )
                ) {
                    requestPermission()
                }
            }
        }
    }

    companion object {

        const val REQUEST_CODE = 0
    }
}
