/*
 * Shows a bottom sheet that asks the user to enter a correct card expiry date, with an error icon,
 * two centered messages and two buttons. Its depsFactory builds a MicroloanAddCardComponent from
 * the MicroloanAddCardArgs stored in the fragment arguments and from QrPaymentDependencies found
 * on a host fragment or on the fragment itself. Every way out of the sheet, both buttons and
 * dismissal, just calls close().
 */
package uz.myid.android.sdk

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs
import uz.anormobile.retail.R

public class MicroloanCardExpireFragment : BaseDiFragment() {
    /**
     * The factory throws IllegalArgumentException through requireNotNull when the arguments are
     * null or hold no MicroloanAddCardArgs under that class name.
     */
    val depsFactory = DepsLazy(
        fragment = this,
        key = StateProvider2::class.java.name,
        factory = {
            val fragment = this@MicroloanCardExpireFragment

            val args =
                requireNotNull(
                    if (Build.VERSION.SDK_INT >= 33) {
                        fragment.arguments?.getParcelable(
                            MicroloanAddCardArgs::class.java.name,
                            MicroloanAddCardArgs::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        fragment.arguments?.getParcelable<MicroloanAddCardArgs>(MicroloanAddCardArgs::class.java.name)
                    },
                )

            // The hosts are asked first, then the fragment itself; a holder resolves the deps on request.
            val parent = fragment.collectFragmentHosts().firstNotNullOfOrNull { host ->
                when (host) {
                    is QrPaymentDependencies -> host
                    is DepsHolder -> {
                        // A holder that returns null lets firstNotNullOfOrNull move on to the next
                        // host, while one that returns another type fails the require below with
                        // IllegalArgumentException naming both classes.
                        val found = resolveDeps(host, this, QrPaymentDependencies::class.java)
                        require(found == null || found is QrPaymentDependencies) {
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                QrPaymentDependencies::class.java.name + ", received: " + found?.javaClass?.name
                        }
                        // The cast only narrows a value that require has already checked, and it
                        // keeps null as null.
                        found as QrPaymentDependencies?
                    }
                    else -> null
                }
            } ?: when (val own = fragment as? BaseComponent) {
                is QrPaymentDependencies -> own
                is DepsHolder -> {
                    // This branch is reached only when no host supplied the deps, and the
                    // fragment's own BaseComponent is tried by the same rules; if it also yields
                    // nothing, IllegalStateException is thrown.
                    val found = resolveDeps(own, this, QrPaymentDependencies::class.java)
                    require(found == null || found is QrPaymentDependencies) {
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            QrPaymentDependencies::class.java.name + ", received: " + found?.javaClass?.name
                    }
                    found as QrPaymentDependencies?
                }
                else -> null
            } ?: throw IllegalStateException("${QrPaymentDependencies::class.java} can not be provided from the parent")

            MicroloanAddCardComponent(parent, args)
        },
    )

    /**
     * The sheet sits in a full-width column with the theme background and 16 dp side padding, and
     * ErrorContent adds another 16 dp inside that.
     */
    @Composable
    override fun Content() {
        AppTheme(false) {
            Column(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                // The buttons are stacked vertically, and the second, text-variant hint button
                // closes the sheet just like the first button and like dismissal.
                BottomSheet(
                    properties = BottomSheetConfig.create(
                        showHandle = true,
                        firstButton = SheetButton.create(
                            textRes = R.string.common_close,
                            style = ButtonStyle.PrimaryStyle,
                        ),
                        secondButton = SheetButton.create(
                            textRes = R.string.hint_for_expire,
                            style = ButtonStyle.PrimaryStyle,
                            variant = ButtonVariant.Text,
                        ),
                        isButtonsVertical = true,
                    ),
                    onFirstClick = { close() },
                    modifier = Modifier,
                    onSecondClick = { close() },
                    onDismiss = { close() },
                ) {
                    ErrorContent()
                }
            }
        }
    }

    /**
     * Centers an error icon, a medium-weight primary-colored message and a regular hint line,
     * separated by 8 dp spacers that start with one at the top.
     */
    @Composable
    fun ErrorContent(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            DoraemonIcon(
                icon = DrawableIcon(R.drawable.error_circle),
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.height(8.dp))

            DoraemonText(
                resId = R.string.input_correct_card_expire_date,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAppearance = AppTheme.typography.textMedium16,
                textColor = AppTheme.textColors.primary,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            // No textColor is passed here, so this line takes DoraemonText's default color, unlike
            // the message above.
            DoraemonText(
                resId = R.string.if_do_not_know_click_hint,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAppearance = AppTheme.typography.textRegular14,
                textAlign = TextAlign.Center
            )
        }
    }
}
