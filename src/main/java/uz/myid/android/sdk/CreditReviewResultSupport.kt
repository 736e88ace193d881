package uz.myid.android.sdk

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/*
 * Written from their callers (no file holds them): the names that the credit review result's
 * models (BannerModel, StepItemModelList, ButtonColors) use.
 */

/** A banner's link: the text that it shows. */
data class VerificationEvent(val text: TextValue)

/** The kind of a step of the application's steps. */
enum class StepType { ACTIVE, INACTIVE }

/** One step of the application's steps: its kind, title and subtitle, and whether its line is hidden (the last). */
data class StepIndicatorModel(
    val type: StepType,
    val title: TextValue?,
    val subtitle: TextValue?,
    val hideLine: Boolean,
)

/** The kit's colours, as the button colours read them through the theme. */
@Composable
@ReadOnlyComposable
fun MaterialTheme.getLifecycleOwner(): AppColors = AppTheme.colors

/** Material's colours (primary, secondary), as the accented button colours read them. */
@Composable
@ReadOnlyComposable
fun MaterialTheme.getScreenStack(): Colors = MaterialTheme.colors

/** A button of the review result with this text (none when null), in [style]. */
fun Int?.create(style: ButtonColors2 = BaseUiModel.DEFAULT_TYPE): BaseUiModel =
    BaseUiModel.create(text = TextValue(this ?: ""), type = style)
