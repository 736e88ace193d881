/*
 * Hosts a RecyclerView inside Compose through AndroidView, feeding it models and an item builder
 * via ModelAdapter while keeping its scroll position across recreation. The layout manager's state
 * travels through a saveable Bundle: it is read back once when the layout manager is first
 * remembered, and written by a registered save provider and again on dispose. The layout manager,
 * adapter and view are each created once and reused. Later recompositions only push the current
 * builder and models into the adapter. Scroll listeners, an optional shared pool and optional
 * offset decoration are attached only at creation.
 */
package uz.myid.android.sdk

import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@Composable
public fun RecyclerViewModels(
    models: ItemList2,
    builder: ComposableItemsFunction,
    modifier: Modifier = Modifier,
    offsets: QuintFunction<Resources, Int, Int, IdentifiedItem2, Rect, Unit>? = null,
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(LocalContext.current),
    recycledViewPool: RecyclerView.RecycledViewPool? = null,
    onScrollLevel: (Int) -> Unit = NoOpIntConsumer,
    onScrollEnd: () -> Unit = NoOpAction,
    onCreated: (RecyclerView) -> Unit = NoOpRecyclerConsumer
) {
    val context = LocalContext.current
    // Holds the saved layout state under the RecyclerViewState key; on first composition the
    // Bundle is empty, so the lookup below finds nothing.
    val myState = rememberSaveable(init = BundleStateFactory)

    // Restoring inside remember happens once, before the manager is attached; layoutManager
    // arguments passed on later recompositions are ignored.
    val layoutM = remember {
        layoutManager.onRestoreInstanceState(
            BundleCompat.getParcelable(myState.value, "RecyclerViewState", Parcelable::class.java)
        ).let {
            layoutManager
        }
    }

    // The builder and models given here are only the initial ones; the update block below keeps
    // them current.
    val adapter = remember {
        ModelAdapter().also {
            it.setBuilder(builder)
            it.setModels(models)
        }
    }

    val listView = remember {
        RecyclerView(context).also {
            it.adapter = adapter
            it.clipToOutline = true
            it.layoutManager = layoutM
            it.addOnScrollListener(EndScrollListener(onScrollEnd))
            it.addOnScrollListener(ScrollProgressListener(onScrollLevel))
            // Pool and offsets are read only when the view is built, so changing them afterwards
            // has no effect on this view.
            recycledViewPool?.let { pool -> it.setRecycledViewPool(pool) }
            offsets?.let { offsets -> it.addItemDecoration(OffsetsItemDecoration(offsets)) }
            // Below Android 12 the overscroll effect is switched off; from 12 on the platform
            // default is kept.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                it.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    // factory hands back the already-remembered view and fires onCreated; update reapplies the
    // latest builder and models on recomposition.
    AndroidView(
        factory = {
            onCreated(listView)
            listView
        },
        modifier = modifier,
        update = {
            adapter.setBuilder(builder)
            adapter.setModels(models)
        }
    )

    // Keyed on Unit, the effect runs once; the layout state is written into the saveable Bundle
    // whenever saved state is written and when the composable leaves the composition.
    val registry = LocalSaveableStateRegistry.current
    DisposableEffect(key1 = Unit) {
        // Returning null stores nothing under this key itself; the provider only copies layout
        // state into the Bundle that rememberSaveable already saves, mutating it in place rather
        // than replacing the value.
        val entry = registry?.registerProvider("RecyclerViewState") {
            layoutM.onSaveInstanceState()?.let {
                myState.value.putParcelable("RecyclerViewState", it)
            }
            null
        }
        // Unregistering first stops the provider from firing after disposal, and the last copy
        // keeps the position when no save pass happens.
        onDispose { entry?.unregister(); layoutM.onSaveInstanceState()?.let {
            myState.value.putParcelable("RecyclerViewState", it)
        } }
    }
}
