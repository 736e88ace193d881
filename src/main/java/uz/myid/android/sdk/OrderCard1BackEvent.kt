/*
 * Defines one analytics event built from the fixed strings "ordercard1_bottomsheet_back" and
 * "OrderCard1". Its params builder writes three named values into a MessageSink: screen_from,
 * resolved from ScreenSource.SCREEN_FROM, then the given entry point and card name.
 */
package uz.myid.android.sdk

class OrderCard1BackEvent(
    entryPoint: String,
    cardName: String
    ) : AnalyticsEvent2(4, "ordercard1_bottomsheet_back", "OrderCard1") {
    override val params: CardBackEventBuilder = CardBackEventBuilder(entryPoint, cardName)

        class CardBackEventBuilder(
            val entryPoint: String,
            val cardName: String
        ) : Lambda(1), Function1<MessageSink, Unit> {
            override fun invoke(ct1: MessageSink) {
                val screenSrc = ScreenSource.SCREEN_FROM
                ct1.setNamedValue(ct1.resolveValue(screenSrc), "screen_from")
                ct1.setNamedValue(entryPoint, "entry_point")
                ct1.setNamedValue(cardName, "card_name")
            }
        }
    }
