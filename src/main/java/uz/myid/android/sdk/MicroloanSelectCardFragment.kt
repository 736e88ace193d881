/*
 * Shows a bottom sheet for picking a card for a microloan, forwarding user input to a store as
 * intents and rendering its states and labels. Dependencies and parcelled arguments are resolved
 * lazily into a screen model, which then supplies the store. Views bound in onViewCreated feed
 * intents in, state updates fan out to several renderers, and labels are mapped to actions. Every
 * action reports to the session store, and all but exit also dismiss the sheet.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import uz.gallenex.feature.microloan.select.card.args.MicroloanSelectCardArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.MicroloanAddCardAction
import uz.myid.android.sdk.MicroloanAddCardAction as Effect
import uz.myid.android.sdk.MicroloanSelectCardComponent as ScreenModel
import uz.myid.android.sdk.ModelListenerList
import uz.myid.android.sdk.ModelListenerList as SelectCardStateRenderer

class MicroloanSelectCardFragment :
    BaseBottomSheetFragment(
        R.layout.microloan_select_card_fragment
    ) {

    val screenModelLazy: ScreenModelLazy<ScreenModel> =
        ScreenModelLazy(this, ScreenModel::class.java.name) {
            val scope: Fragment = this
            val fragment: Fragment = this@MicroloanSelectCardFragment
            // API 33 and up go through the compat helper, while older releases use the untyped
            // getParcelable; both look the value up by the args class name.
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                fragment.arguments?.let {
                    BundleCompatHelper.getParcelableCompat(it, MicroloanSelectCardArgs::class.java.name) as Parcelable?
                }
            } else {
                fragment.arguments?.getParcelable(MicroloanSelectCardArgs::class.java.name)
            }
            // Missing arguments, or a missing bundle, fail here with IllegalArgumentException when
            // the screen model is first built.
            val args = requireNotNull(parcelable) as MicroloanSelectCardArgs

            // Deps are either provided directly or looked up through a holder.
            fun resolve(candidate: Deps): MicroloanSelectCardDeps? = when (candidate) {
                is MicroloanSelectCardDeps -> candidate
                is DepsHolder -> {
                    val found = DepsHolders.find(candidate, scope, MicroloanSelectCardDeps::class.java)
                    if (found != null) {
                        // A holder that returns an object of the wrong type is a configuration
                        // error and throws, naming both classes.
                        require(found is MicroloanSelectCardDeps) {
                            Concat.join(
                                "Another deps instance is associated instead of requested.\nRequested: ",
                                MicroloanSelectCardDeps::class.java.name,
                                ", received: ",
                                found.javaClass.name
                            )
                        }
                    }
                    found as? MicroloanSelectCardDeps
                }
                else -> null
            }

            var deps: MicroloanSelectCardDeps? = null
            // The nearest ancestor that supplies deps wins; the fragment itself is consulted only
            // if no ancestor does, and failing both throws IllegalStateException.
            for (candidate in FragmentTree.ancestors(fragment)) {
                deps = resolve(candidate)
                if (deps != null) break
            }
            if (deps == null) {
                deps = (fragment as? Deps)?.let { resolve(it) }
                    ?: throw IllegalStateException(
                        ClassMessages.withClass(MicroloanSelectCardDeps::class.java, " can not be provided from the parent")
                    )
            }
            return@ScreenModelLazy SelectCardDepsAndArgs(deps, args)
        }

    val storeLazy: StoreLazy<MicroloanSelectCardStore> =
        StoreLazy(this, MicroloanSelectCardStore::class.java.name, ScreenLifecycle.State.CREATED) {
            // The store is created through the screen model, so the first access also resolves
            // deps and arguments.
            screenModelLazy.value.selectCardStore()
        }

    fun store(): MicroloanSelectCardStore = storeLazy.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = MicroloanSelectCardFragmentBinding.bind(view)

        val cardListItemBinder = CardListController(binding.rvCardList, ::cardSelected)
        // Clicks within 500 ms of the previous accepted click are ignored.
        binding.btnAddNew.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // ClickDebounce.lastClickTime is shared by both buttons, so an accepted Add tap also
            // suppresses Retry for the window. With the last accepted click at 1000 ms, a tap at
            // 1300 gives 300 and is dropped, while one at 1501 gives 501 and is accepted; a
            // negative gap is also accepted.
            val sinceLastClick = elapsedRealtime - ClickDebounce.lastClickTime
            if (0L > sinceLastClick || sinceLastClick >= 501L) {
                ClickDebounce.lastClickTime = elapsedRealtime
                store().accept(MicroloanSelectCardIntent.AddNew)
            }
        }
        binding.retryButton.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickDebounce.lastClickTime
            if (0L > sinceLastClick || sinceLastClick >= 501L) {
                ClickDebounce.lastClickTime = elapsedRealtime
                store().accept(MicroloanSelectCardIntent.Retry)
            }
        }
        val loadingStatusBinder = LoadingStatusBinder(binding)
        val holderBinder = HolderBinder(binding)
        // Each state goes to this listener list, which holds the card list, loading status, holder
        // and add-button visibility parts added here.
        val modelListener: ModelListenerList = SelectCardStateRenderer().apply {
            listeners += CardListStatePart(cardListItemBinder)
            listeners += LoadingStatePart(loadingStatusBinder)
            listeners += HolderStatePart(holderBinder)
            listeners += AddButtonVisibilityBinder(binding)
        }
        // Labels are converted to actions by MappedFlow before reaching onEffect, while states go
        // straight to the listener list.
        bindFlow(MappedFlow(StoreFlows.labels(store())), viewLifecycleOwner, ::onEffect)
        bindFlow(StoreFlows.states(store()), viewLifecycleOwner, modelListener::render)
    }

    private fun cardSelected(card: MyCardListItem) {
        store().accept(MicroloanSelectCardIntent.CardSelected(card))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The store learns of the dismissal before the base class handles it.
        store().accept(MicroloanSelectCardIntent.Dismiss)
        super.onDismiss(dialog)
    }

    private fun onEffect(effect: Effect) {
        when (effect) {
            is MicroloanAddCardAction -> when (effect) {
                MicroloanAddCardAction.ExitMicroloanAddCardAction -> {
                    // Exit only notifies the session store; this branch does not dismiss the
                    // sheet.
                    screenModelLazy.value.sessionStore().onExit()
                }
                is MicroloanAddCardAction.ShowResultAction -> {
                    screenModelLazy.value.sessionStore().onCardResult(effect.result)
                    this.dismiss()
                }
                is MicroloanAddCardAction.ShowStatusAction -> {
                    screenModelLazy.value.sessionStore().onCardSelected(effect.result)
                    this.dismiss()
                }
                is MicroloanAddCardAction.OpenErrorDialogAction -> {
                    screenModelLazy.value.sessionStore().onErrorDialog(effect.message)
                    this.dismiss()
                }
            }
        }
    }
}
