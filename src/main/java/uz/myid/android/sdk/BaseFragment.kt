package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/**
 * A [BaseFragment4] whose screen is either the layout given to the constructor or, without one,
 * the composable [Content].
 */
open class BaseFragment : BaseFragment4 {
    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /** On the main screen, the activity's Hilt factory makes the screens' view models (ScreenViewModels). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = (activity as? uz.gallenex.retail.ui.main.MainActivity ?: activity as? uz.gallenex.retail.ui.credit.CreditsActivity)
            ?.defaultViewModelProviderFactory
            ?: super.defaultViewModelProviderFactory

    @Composable
    open fun Content() {
    }

    /** Sets the screen's views up once its view exists. */
    open fun setupViews(view: View) {
    }

    /** Shows a failed request's text to the user. */
    open fun renderFailError(message: String?) {
        val root = view ?: return
        com.google.android.material.snackbar.Snackbar.make(root, message.orEmpty(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
    }

    /** The same hook under the name that most screens override; called right after [setupViews]. */
    open fun onViewCreated(view: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        onViewCreated(view)
    }

    /** The result of a screen that has done its job: the screen that waits for it closes. */
    object SuccessResult : NavResult

    /** The result of a screen that closes the flow: the screen that waits for it closes too. */
    object CloseResult : NavResult

    /** The result of a dismissed screen: the screen that waits for it closes too. */
    object DismissResult : NavResult

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = super.onCreateView(inflater, container, savedInstanceState)
        ?: ComposeView(requireContext()).apply { setContent { this@BaseFragment.Content() } }
}
