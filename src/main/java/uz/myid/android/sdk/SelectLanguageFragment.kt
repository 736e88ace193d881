/*
 * Shows a bottom sheet of languages taken from a SelectLanguageStore. When the store reports a
 * language change, it sends that language to the session and closes. depsProvider builds
 * SelectLanguageDeps from the fragment's SelectLanguageArgs and a SecurityStateProvider found
 * through the parent chain. storeProvider takes the store from those deps, onCreate binds its
 * labels to onLabel, and Content renders its state.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.base.select.language.api.args.SelectLanguageArgs
import uz.myid.android.sdk.ModalSheet as OtpDialogFragment
import uz.myid.android.sdk.StoreLazyDelegate as StoreHolder

class SelectLanguageFragment : BaseDiFragment() {

    /**
     * The block reads the fragment arguments and the parent deps, so it throws if the bundle lacks
     * SelectLanguageArgs or no holder supplies a SecurityStateProvider.
     */
    val depsProvider = ComponentHolder<ViewStateOwner>(this, ViewStateOwner::class.java.name) {
        val scope = this
        val fragment: Fragment = this@SelectLanguageFragment
        // Both branches use the args class name as the bundle key; only the lookup call differs,
        // and older API levels take the deprecated untyped getParcelable.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            fragment.arguments?.let { ParcelableArgs.read(it, SelectLanguageArgs::class.java.name) as Parcelable? }
        } else {
            @Suppress("DEPRECATION")
            fragment.arguments?.getParcelable(SelectLanguageArgs::class.java.name)
        }
        // requireNotNull throws when the arguments are absent or hold nothing under that key.
        val args = requireNotNull(parcelable) as SelectLanguageArgs

        // A holder is either the requested deps itself or a container that looks them up by class
        fun resolve(candidate: Deps): SecurityStateProvider? = when (candidate) {
            is SecurityStateProvider -> candidate
            is DepsContainer -> {
                // A container that returns a different deps type for this class throws instead of
                // being skipped; only a null result lets the search go on to the next holder.
                val found = DepsLookup.find(candidate, scope, SecurityStateProvider::class.java)
                if (found != null && found !is SecurityStateProvider) {
                    throw IllegalArgumentException(
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            SecurityStateProvider::class.java.name + ", received: " + found.javaClass.name
                    )
                }
                found as? SecurityStateProvider
            }
            else -> null
        }

        // Parents are tried in the order DepsTree gives, and the first one yielding a provider
        // wins. The fragment itself is checked last, before the IllegalStateException.
        val deps = DepsTree.parentsOf(fragment).firstNotNullOfOrNull { resolve(it) }
            ?: (fragment as? Deps)?.let { resolve(it) }
            ?: throw IllegalStateException(
                ErrorMessages.withClass(SecurityStateProvider::class.java, " can not be provided from the parent")
            )
        SelectLanguageDeps(deps, args)
    }

    /**
     * The store is created from depsProvider.value, so the first read of the store also runs the
     * deps resolution above.
     */
    val storeProvider = StoreHolder<SelectLanguageStore>(
        this,
        SelectLanguageStore::class.java.name,
        Lifecycle.State.CREATED
    ) { depsProvider.value.selectLanguageStore() }

    @Composable
    override fun Content() {
        // Each composition collects the store's states; both the sheet title and the list content
        // come from this one state.
        val state = storeProvider.get().states.collectState()
        OtpDialogFragment.bottomSheet(
            onDismissRequest = { dismiss() },
            title = state.value.title,
            showDragHandle = false,
            skipPartiallyExpanded = true
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = state.languageListContent(this@SelectLanguageFragment)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every label the store emits goes to onLabel, bound to this fragment.
        bindTo(storeProvider.get().labels, this, ::onLabel)
    }

    private fun onLabel(label: LanguageEffect) {
        // Only LanguageChangedEffect is handled. The language is wrapped as a ResourceTextId and
        // sent through the session from deps before the sheet dismisses itself.
        if (label is LanguageEffect.LanguageChangedEffect) {
            depsProvider.value.session.send(
                message = ResourceTextId(label.language)
            )
            dismiss()
        }
    }
}
