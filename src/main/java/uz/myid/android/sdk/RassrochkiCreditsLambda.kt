/*
 * When taken credits arrive, finds the first credit whose trimmed kredIdCB is "35" or "60", loads
 * its graph, and binds the pay, details, close and info buttons to it. When no credit matches,
 * nothing happens and the buttons keep whatever listeners they already had.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.Lambda
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel

class RassrochkiCreditsLambda(
    private val fragment: RassrochkiFragment,
) : Function1<TakenCreditsModel, Unit>, Lambda<Unit>(1) {

    override fun invoke(model: TakenCreditsModel) {
        val credit = model.creditList.firstOrNull { it.kredIdCB?.trim() == "35" || it.kredIdCB?.trim() == "60" }
        credit?.let {
            fragment.viewModel.loadCreditGraph(it.id)

            // Missing arguments become empty strings, which the pay listener then receives.
            val flow = fragment.arguments?.getString("flow") ?: ""
            val screenFrom = fragment.arguments?.getString("screen_from") ?: ""

            fragment.binding.payButton.setOnClickListener(
                RassrochkiClickListener(
                    fragment,
                    it,
                    flow,
                    screenFrom
                )
            )

            fragment.binding.detailsButton.setOnClickListener {
                fragment.argsFactory.create("credit", credit)
                    .navTo(RassrochkaScreen::class.java)
            }

            fragment.binding.closeButton.setOnClickListener {
                fragment.navigateBack()
            }

            fragment.binding.infoButton.setOnClickListener(
                InstallmentSheetInfoClickListener(
                    fragment,
                    credit
                )
            )
        }
    }
}
