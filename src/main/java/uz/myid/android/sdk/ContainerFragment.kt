package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A base Fragment class for hosting child fragments in a full-size container view.
 *
 * While the fragment is resumed, a [ChildFragmentLauncher] for the container is passed to the
 * [NavigationController] returned by [createNavigator]; on pause it is released again.
 *
 * @see NavigationController
 * @see BaseFragment4
 */
abstract class ContainerFragment : BaseFragment4() {
    /**
     * A fresh view id per instance keeps child fragments of two containers from targeting each
     * other's layout; a recreated container takes its saved id back, so its restored child screens
     * find their layout again.
     */
    private var layoutId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let { layoutId = it.getInt(LAYOUT_ID_KEY, layoutId) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(LAYOUT_ID_KEY, layoutId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup {
        val frameLayout = FrameLayout(requireContext()).apply {
            // Clickable and focusable so touches do not pass through to views underneath.
            isClickable = true
            isFocusable = true
            id = layoutId
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return frameLayout
    }

    final override fun onPause() {
        // Releases the launcher before the fragment pauses, so no navigation reaches a paused
        // container.
        createNavigator().removeNavigator()
        super.onPause()
    }

    final override fun onResume() {
        // createNavigator is called on every pause and resume, so it must return the same
        // controller each time for release to match.
        createNavigator().setNavigator(
            ChildFragmentLauncher(
                requireActivity = requireActivity(),
                rootId = layoutId,
                fragmentManager = childFragmentManager,
                fragmentFactory = childFragmentManager.fragmentFactory
            )
        )
        super.onResume()
    }

    abstract fun createNavigator(): NavigationController

    private companion object {
        const val LAYOUT_ID_KEY = "container_layout_id"
    }
}
