/*
 * Composable content invoked with a composer and change flags; it renders a slot container whose
 * inner content is a merchant logo addressed by a fixed prefix plus the recipient's logo value,
 * and skips to the group end when the composer allows skipping.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State
import kotlin.jvm.functions.Function2

class CategoryLogoContent(
    private val categoryState: State<PaymentDetailsState>,
    private val modifier: MapMarker,

) : Lambda(2), Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0xb) != 2 || !composer.isSkipping()) {
      // Reading the state value during composition subscribes this content to it, so a new
      // recipient logo recomposes it.
      val logo = categoryState.value.recipient.logo
      SlotContainer(
              arrayOf<Any>(),
              modifier,
              0.0f,
              0L,
              false,
              false,
              0L,
              0.0f,
              null,
              null,
              null,
              false,
              0.0f,
              CategoryLogoSlot,
              null,
              null,
              null,
              at0.c(
                      527259958,
                      MerchantLogoContent("https://cdn.sample-host.example/categoryms/" + logo),
                      composer,
              ),
              composer,
              8,
              12585984,
              122876,
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
