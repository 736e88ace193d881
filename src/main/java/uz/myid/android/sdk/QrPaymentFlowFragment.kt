/*
 * Hosts the QR payment flow as a container fragment. It lazily builds the flow component from
 * parent deps, and its deps map hands that same component to the main, details and payment child
 * screens. The component also supplies the navigator and the flow controller. On first creation
 * the flow starts at the main screen, built from the fragment's arguments. The layout stacks a
 * Compose view above the base container, and destroying the fragment clears MyIdHelper.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import uz.gallenex.feature.qrpayment.flow.args.QrPaymentFlowArgs
import uz.gallenex.feature.qrpayment.main.args.QrPaymentMainArgs

internal class QrPaymentFlowFragment : ContainerFragment(), DepsProvider {
    /**
     * Built on first access of component; requireArguments throws if no arguments were set, so
     * instances should come from newInstance.
     */
    private val depsHolder: DepsLazy<QrPaymentFlowDeps> =
        DepsLazy(this, QrPaymentFlowDeps::class.java.name) {
            val supperDeps = findDeps<QrPaymentFlowParentDeps>(this@QrPaymentFlowFragment)
            // The flow cannot be built without its arguments
            requireArguments().requireParcelable<QrPaymentFlowArgs>(QrPaymentFlowArgs::class.java.name)

            QrPaymentFlowComponent(supperDeps)
        }

    val component: QrPaymentFlowDeps get() = depsHolder.value

    companion object {
        fun newInstance(param: QrPaymentFlowArgs): QrPaymentFlowFragment {
            return QrPaymentFlowFragment().apply {
                putArgs(param)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ViewGroup {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        val toolbarContainer = ComposeView(requireContext())

        // The base class's container is placed below the Compose view in the vertical layout.
        val fragmentContainer = super.onCreateView(inflater, container, savedInstanceState)

        root.addView(toolbarContainer)
        root.addView(fragmentContainer)
        return root
    }

    override fun createNavigator(): NavigationController = component.navigationController

    /**
     * All three child deps types resolve to the same flow component.
     */
    override val depsMap: Map<Class<out BaseComponent>, BaseComponent> by buildDepsMap { map ->
        map[QrPaymentMainDeps::class.java] = component
        map[QrPaymentDetailsDeps::class.java] = component
        map[PaymentFeatureDeps::class.java] = component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading component here forces the lazy deps to be built during onCreate.
        val flowController = component.flowController
        val args = requireArguments().requireParcelable<QrPaymentFlowArgs>(QrPaymentFlowArgs::class.java.name)
        // A recreated flow keeps its restored screens.
        if (savedInstanceState == null) flowController.start(QrPaymentMainArgs(args.startScreen, args.entryPoint))
    }

    override fun onDestroy() {
        MyIdHelper.clear()
        super.onDestroy()
    }
}
