/*
 * Builds two map UI pieces from low-level composer calls. LocationSheet shows a modal sheet while
 * state.value.isVisible is true. The sheet stacks the place name, its address in the locale's
 * language, and a map whose camera and remembered marker start at the place's coordinates.
 * Location features in the map settings are switched on only when fine-location permission is
 * granted and a GPS or network provider is enabled. LocationMarker draws a fixed marker drawable
 * with the caller's icon clipped and centered over it. Both functions follow the same order:
 * record which parameters changed, skip if none did, emit nodes, then register a block that reruns
 * them with the same arguments.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.compose.runtime.State
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.maps.model.LatLng

object LocationComponents {
    /**
     * changed holds the caller's change bits; defaults bit values 1, 2 and 4 mark state, modifier
     * and onClose as left to default. composer is dereferenced with !!, so it must not be null.
     */
    fun LocationSheet(
        state: State<PayState>,
        modifier: androidx.compose.ui.d?,
        onClose: () -> Unit,
        composer: NodeComposer?,
        changed: Int,
        defaults: Int,
    ) {
        // dirty packs three bits per parameter: bits 0–2 for state, 3–5 for modifier and 6–8 for
        // onClose.
        var dirty = changed
        val restartComposer = composer!!.beginRestartGroup(-943508118)
        if ((defaults and 1) != 0) {
            // A defaulted parameter gets a slot value whose low two bits read 2, the same as an
            // unchanged one, so it never blocks skipping.
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            // state is compared only when the caller left its slot empty: 4 if the instance
            // changed, 2 if not, with the caller's other bits kept.
            dirty = (if (restartComposer.changedInstance(state)) 4 else 2) or changed
        }
        // modifier and onClose follow the same rule in their own slots, giving 16 or 32 and 128 or
        // 256.
        val modifierDefault = defaults and 2
        var currentModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or if (restartComposer.changedInstance(modifier)) 32 else 16
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or if (restartComposer.changedFunction(onClose)) 256 else 128
        }
        // Mask 0x2db keeps bits 0, 1, 3, 4, 6, 7 and 9. With all three parameters unchanged the
        // slots read 2 + 16 + 128 = 146, so the body is skipped. A changed state reads 4, giving
        // 148, and the body runs again.
        if ((dirty and 0x2db) == 146 && restartComposer.isSkipping()) {
            restartComposer.skipToGroupEnd()
        } else {
            if (modifierDefault != 0) {
                // A defaulted modifier is replaced by androidx.compose.ui.d.a.b before use, and
                // this resolved value is also what the restart block captures.
                currentModifier = androidx.compose.ui.d.a.b
            }
            val sheetModifier = androidx.compose.foundation.layout.f.h(currentModifier, 0.0F, 16f, 0.0F, 0.0F, 13)
            // Visibility follows state.value.isVisible, and onClose is handed on as the close
            // callback. The flags argument shifts onClose's slot down six bits and masks it with
            // 0xe: an unchanged onClose (128) becomes 2, a changed one (256) becomes 4, and fixed
            // bits 0xd80000 are then ORed in.
            BottomSheetKt.ModalBottomSheet(
                onClose,
                state.value.isVisible,
                sheetModifier,
                null,
                false,
                false,
                true,
                true,
                null,
                null,
                null,
                null,
                0L,
                0L,
                ComposableLambdas.create(1656661785, { sheetComposer: NodeComposer, sheetFlags: Int ->
                    if ((sheetFlags and 0xb) == 2 && sheetComposer.isSkipping()) {
                        // The sheet body is skipped when its flags read 2 under mask 0xb and the
                        // composer allows skipping.
                        sheetComposer.skipToGroupEnd()
                    } else {
                        // Both texts are looked up by this language code, so a missing translation
                        // shows as an empty string.
                        val language = state.value.locale.language
                        // A place without a location falls back to 0.0, 0.0, so marker and camera
                        // start there instead of failing on null.
                        val location = LatLng(
                            state.value.place.location?.latitude ?: 0.0,
                            state.value.place.location?.longitude ?: 0.0
                        )
                        // The marker state is remembered from the computed location.
                        val markerState = MarkerStates.rememberMarker(location, sheetComposer, 64, 1)
                        sheetComposer.startReplaceableGroup(-1911106014)
                        // The call gets no key inputs, the CameraPositionHolder saver and an
                        // initializer built from location, and its result is cast to
                        // CameraPositionHolder.
                        val cameraPositionState = SaveableState.rememberSaveable(
                            arrayOf<Any>(),
                            CameraPositionHolder.saver,
                            null,
                            CameraPositionInit(location),
                            sheetComposer,
                            72,
                            0
                        ) as CameraPositionHolder
                        // Closes the replaceable group opened just before the camera state,
                        // keeping groups balanced.
                        sheetComposer.endReplaceableGroup()
                        val localContext = AndroidCompositionLocals_androidKt.b_4
                        // Only PERMISSION_GRANTED counts, so a denied permission yields false.
                        val hasPermission = PermissionCompat.checkSelfPermission(
                            sheetComposer.consume(localContext) as Context,
                            "android.permission.ACCESS_FINE_LOCATION"
                        ) == PackageManager.PERMISSION_GRANTED
                        // The "location" system service is cast straight to LocationManager.
                        val locationManager =
                            (sheetComposer.consume(localContext) as Context).getSystemService("location") as LocationManager
                        // Either the gps or the network provider being on is enough; with both off
                        // this is false even when permission is granted.
                        val isLocationEnabled =
                            locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")
                        val empty = androidx.compose.ui.d.a.b
                        val fillMax = androidx.compose.foundation.layout.h.c
                        // The column stacks its children from the top, aligned to the start.
                        val columnPolicy = ColumnLayouts.rememberColumnPolicy(
                            Arrangements.top,
                            AlignmentSet.Defaults.start,
                            sheetComposer,
                            0
                        )
                        // The key hash, composition context and materialized modifier are read
                        // before the node is emitted, because the setters below apply them to that
                        // node.
                        val keyHash = sheetComposer.getCompoundKeyHash()
                        val localMap = sheetComposer.getCompositionContext()
                        val materialized = androidx.compose.ui.c.c(sheetComposer, fillMax)
                        val nodeFactory = ComposeNode.Defaults.nodeFactory
                        // The node can only be emitted into the expected applier
                        if (sheetComposer.getApplier() !is NodeApplier) {
                            // The throw stops execution here whatever invalidApplier does.
                            Actions.invalidApplier()
                            throw NullPointerException()
                        }
                        sheetComposer.endGroup()
                        // nodeFactory is recorded only while inserting; otherwise the existing
                        // node is reused through useNode.
                        if (sheetComposer.isInserting()) {
                            sheetComposer.recordSideEffect(nodeFactory)
                        } else {
                            sheetComposer.useNode()
                        }
                        ComposeNodeSetter.set(sheetComposer, columnPolicy, ComposeNode.Defaults.setMeasurePolicy)
                        ComposeNodeSetter.set(sheetComposer, localMap, ComposeNode.Defaults.setLocalMap)
                        val setKeyHash = ComposeNode.Defaults.setKeyHash
                        // The key hash is rewritten only for a new node or when the remembered
                        // hash differs from keyHash.
                        if (sheetComposer.isInserting() || sheetComposer.rememberedValue() != keyHash) {
                            CompositeKeyHelper.updateKeyHash(keyHash, sheetComposer, keyHash, setKeyHash)
                        }
                        // The modifier is set last, after policy, locals and key hash.
                        ComposeNodeSetter.set(sheetComposer, materialized, ComposeNode.Defaults.setModifier)
                        val horizontalPadding = 16f
                        // Place name in primary text color; the cast to String? with the elvis
                        // fallback turns a missing entry into an empty line.
                        ModelTextKt.Text(
                            state.value.place.name.get(language) as String? ?: "",
                            androidx.compose.foundation.layout.f.f(
                                empty,
                                horizontalPadding,
                                0.0F,
                                2
                            ),
                            AppUtils2.palette(sheetComposer).primaryText,
                            AppUtils2.theme(sheetComposer).bodyStyle(),
                            0L,
                            null,
                            null,
                            0,
                            false,
                            0,
                            0,
                            null,
                            sheetComposer,
                            48,
                            0,
                            4080
                        )
                        // A 4f gap separates name and address.
                        ClickDebounce.spacer(androidx.compose.foundation.layout.h.d(empty, 4f), sheetComposer)
                        // The address is empty when the location, its address or the entry for
                        // this language is missing.
                        ModelTextKt.Text(
                            state.value.place.location?.address?.get(language) ?: "",
                            androidx.compose.foundation.layout.f.f(
                                empty,
                                horizontalPadding,
                                0.0F,
                                2
                            ),
                            AppUtils2.palette(sheetComposer).secondaryText,
                            AppUtils2.theme(sheetComposer).bodyStyle(),
                            0L,
                            null,
                            null,
                            0,
                            false,
                            0,
                            0,
                            null,
                            sheetComposer,
                            48,
                            0,
                            4080
                        )
                        // A second gap reuses horizontalPadding's 16f before the map.
                        ClickDebounce.spacer(
                            androidx.compose.foundation.layout.h.d(
                                empty,
                                horizontalPadding
                            ), sheetComposer
                        )
                        // The first MapSettings argument is true only when permission is granted
                        // and a provider is enabled; marker content is built from state and
                        // markerState.
                        MapComposables.mapView(
                            false,
                            PointerInputs.pointerInput(
                                androidx.compose.foundation.layout.h.c(empty, 1.0F),
                                Unit,
                                MapTouchHandler(2, null)
                            ),
                            cameraPositionState,
                            null,
                            null,
                            MapSettings(
                                hasPermission && isLocationEnabled,
                                507
                            ),
                            null,
                            MapUiConfig(
                                927
                            ),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ComposableLambdas.create(
                                -2097617208, MarkerContent(
                                    state, markerState
                                ), sheetComposer
                            ),
                            sheetComposer,
                            262144,
                            1572864,
                            65369
                        )
                        // Closes the column node emitted above, after all of its children.
                        sheetComposer.endNodeGroup(true)
                    }
                }, restartComposer),
                restartComposer,
                dirty shr 6 and 0xe or 0xd80000,
                24576,
                16184
            )
        }
        // A null scope means there is nothing to rerun, so no block is stored.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            val finalModifier = currentModifier
            // The block passes the resolved modifier instead of the original argument, forwards
            // defaults unchanged, and hands changed with bit 0 set to ChangedFlags.update.
            scope.block = { restartedComposer: NodeComposer, _: Int ->
                LocationSheet(
                    state,
                    finalModifier,
                    onClose,
                    restartedComposer,
                    ChangedFlags.update(changed or 1),
                    defaults
                )
            }
        }
    }

    /**
     * Argument order differs from LocationSheet: change bits and defaults come first, then
     * composer, modifier and icon. defaults bit values 1 and 2 mark icon and modifier as
     * defaulted.
     */
    fun LocationMarker(
        changed: Int,
        defaults: Int,
        composer: NodeComposer?,
        modifier: androidx.compose.ui.d?,
        icon: IconValue?,
    ) {
        val restartComposer = composer!!.beginRestartGroup(420878267)
        var dirty: Int
        // icon uses bits 0–2 and modifier bits 3–5, with the same 6/4/2 and 0x30/32/16 values as
        // in LocationSheet.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (restartComposer.changedInstance(icon)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val modifierDefault = defaults and 2
        var currentModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or if (restartComposer.changedInstance(modifier)) 32 else 16
        }
        // Mask 0x5b keeps bits 0, 1, 3, 4 and 6, and the result equals 18 only when icon reads 2
        // and modifier 16. For example, an unchanged icon with a defaulted modifier gives 2 + 16
        // and skips.
        if ((dirty and 0x5b) == 18 && restartComposer.isSkipping()) {
            restartComposer.skipToGroupEnd()
        } else {
            val empty = androidx.compose.ui.d.a.b
            if (modifierDefault != 0) {
                currentModifier = empty
            }
            // The resolved modifier passes through h.n with 48f, then h.d with 58f; both icons are
            // laid out inside this box.
            val sized = androidx.compose.foundation.layout.h.d(
                androidx.compose.foundation.layout.h.n(currentModifier, 48f),
                58f
            )
            // Box children are aligned to the top start unless a child sets its own alignment.
            val boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(AlignmentSet.Defaults.topStart, false)
            val keyHash = restartComposer.currentKeyHash
            val localMap = restartComposer.currentLocalMap()
            val materialized = androidx.compose.ui.c.c(restartComposer, sized)
            val nodeFactory = ComposeNode.Defaults.nodeFactory
            // The node can only be emitted into the expected applier
            if (restartComposer.nodeApplier !is NodeApplier) {
                Actions.invalidApplier()
                throw NullPointerException()
            }
            restartComposer.endGroup()
            if (restartComposer.inserting) {
                restartComposer.recordSideEffect(nodeFactory)
            } else {
                restartComposer.useNode()
            }
            ComposeNodeSetter.set(restartComposer, boxPolicy, ComposeNode.Defaults.setMeasurePolicy)
            ComposeNodeSetter.set(restartComposer, localMap, ComposeNode.Defaults.setLocalMap)
            val setKeyHash = ComposeNode.Defaults.setKeyHash
            // Same key-hash rule as in LocationSheet, applied through KeyHashUpdater.
            if (restartComposer.inserting || restartComposer.rememberedValue() != keyHash) {
                KeyHashUpdater.updateKeyHash(keyHash, restartComposer, keyHash, setKeyHash)
            }
            ComposeNodeSetter.set(restartComposer, materialized, ComposeNode.Defaults.setModifier)
            // boxScope supplies the centering used for the caller's icon.
            val boxScope = androidx.compose.foundation.layout.c.a_4
            val fillMax = androidx.compose.foundation.layout.h.c
            // The fixed marker drawable is drawn first, so the caller's icon sits on top of it.
            IconViews.icon(
                IconValue(uz.anormobile.retail.R.drawable.icon_location_marker),
                fillMax,
                null,
                null,
                null,
                null,
                null,
                restartComposer,
                48,
                124
            )
            // The caller's icon goes through f.h with 4f and h.j with 40f, is clipped to
            // MarkerShapes.clipShape, centered, and given markerBackground. dirty and 0xe forwards
            // icon's change bits to IconViews.icon.
            IconViews.icon(
                icon,
                androidx.compose.foundation.a.b(
                    boxScope.b(
                        ClipModifiers.clip(
                            androidx.compose.foundation.layout.h.j(
                                androidx.compose.foundation.layout.f.h(
                                    empty,
                                    0.0F,
                                    4f,
                                    0.0F,
                                    0.0F,
                                    13
                                ),
                                40f
                            ),
                            MarkerShapes.clipShape
                        ),
                        AlignmentSet.Defaults.center
                    ),
                    AppUtils2.theme(restartComposer).markerBackground(),
                    BackgroundShapes.defaultShape
                ),
                null,
                null,
                null,
                null,
                null,
                restartComposer,
                dirty and 0xe,
                124
            )
            // Closes the box node after both icons.
            restartComposer.endNodeGroup(true)
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            // The restarter receives the original change bits and defaults plus the resolved
            // modifier, so a rerun draws the same marker.
            scope.block = LocationMarkerRestarter(changed, defaults, currentModifier, icon)
        }
    }
}
