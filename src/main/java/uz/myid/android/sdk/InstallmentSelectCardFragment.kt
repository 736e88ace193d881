/*
 * Shows a bottom sheet listing cards and sends card taps, add, retry and dismissal to an
 * IdentificationStore as actions. The store is the presenter's cardSession, so the presenter is
 * built first from the fragment's arguments. Store output takes two paths: events become effects
 * that call the router and close the sheet, while ticker updates feed a renderer for the card list
 * and loading views.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.facebook.shimmer.Shimmer
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.installment.select.card.args.InstallmentSelectCardArgs
import uz.anormobile.retail.R

class InstallmentSelectCardFragment : BaseBottomSheetFragment(R.layout.installment_select_card_fragment) {

    /**
     * Built on first use; throws if the fragment was opened without InstallmentSelectCardArgs.
     */
    private val presenterLazy = bindDeps<CardSessionProvider> {
        val args = requireNotNull(parcelableArgument<InstallmentSelectCardArgs>())
        SelectCardPresenter(notNullDeps<InstallmentSelectCardComponent>(), args)
    }

    /**
     * Resolving the store also creates the presenter, since the store is the presenter's card
     * session.
     */
    private val storeLazy = bindStore<IdentificationStore>(Lifecycle.State.CREATED) {
        presenterLazy.value.cardSession
    }

    val store: IdentificationStore
        get() = storeLazy.resolve()

    override fun onDismiss(dialog: DialogInterface) {
        // This also runs when onEffect calls dismiss(), so the store receives BottomScreenDragged
        // after a card result too.
        store.accept(CardSelectAction.BottomScreenDragged)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = InstallmentSelectCardBinding.bind(view)

        // Taps on a card item reach the store through cardSelected.
        val cardList = CardListController(binding.rvCardList, ::cardSelected)

        binding.btnAddNew.throttleClicks { store.accept(CardSelectAction.AddNewCard) }
        binding.retryButton.throttleClicks { store.accept(CardSelectAction.LoadCards) }

        val loadingViews = LoadingStateViews(binding)
        val renderer = SelectCardStateRenderer()
        renderer.renderers.add(ListValueObserver(cardList))
        renderer.renderers.add(LoadingStateObserver(loadingViews))

        val context = requireContext()
        // Skeleton colours are read from the current theme.
        val shimmerBaseColor = resolveColorAttr(R.attr.colorSystemSkeleton, context)
        val shimmerHighlightColor = resolveColorAttr(R.attr.colorSystemSkeletonWave, context)
        // Opaque base, with each highlight sweep lasting 800 ms.
        val shimmer = Shimmer.ColorHighlightBuilder()
            .setBaseAlpha(1f)
            .setBaseColor(shimmerBaseColor)
            .setDuration(800L)
            .setHighlightColor(shimmerHighlightColor)
            .build()
        binding.shimmerLayout.setShimmer(shimmer)

        // Store events are mapped to effects and handled by onEffect, tied to the view lifecycle.
        bindTo(store.toFlow().map { it.toEffect() }, viewLifecycleOwner, ::onEffect)

        bindTo(store.toTickerFlow(), viewLifecycleOwner, renderer::render)

        // The sheet initially opens at 40% of the screen height.
        bottomSheetBehavior?.peekHeight = (resources.displayMetrics.heightPixels * 0.4).toInt()
    }

    private fun onEffect(effect: InstallmentAddCardEffect) {
        when (effect) {
            is InstallmentAddCardEffect -> when (effect) {
                InstallmentAddCardEffect.ExitInstallmentAddCardScreen ->
                    presenterLazy.value.router().exit()

                is InstallmentAddCardEffect.CardSelectedResult -> {
                    // The router gets the result before the sheet closes.
                    presenterLazy.value.router().onCardSelected(effect.value)
                    dismiss()
                }

                is InstallmentAddCardEffect.NewCardResult -> {
                    presenterLazy.value.router().onNewCard(effect.value)
                    dismiss()
                }
            }
        }
    }

    private fun cardSelected(card: MyCardListItem) {
        store.accept(CardSelectAction.CardSelected(card))
    }
}

/**
 * Maps each event one-to-one to its effect, carrying the selected card or add-card result along.
 */
private fun InstallmentAddCardEvent.toEffect(): InstallmentAddCardEffect =
    when (this) {
        InstallmentAddCardEvent.ExitInstallmentAddCardScreen -> InstallmentAddCardEffect.ExitInstallmentAddCardScreen
        is InstallmentAddCardEvent.CardSelected -> InstallmentAddCardEffect.CardSelectedResult(card)
        is InstallmentAddCardEvent.AddCardResult -> InstallmentAddCardEffect.NewCardResult(result)
    }
