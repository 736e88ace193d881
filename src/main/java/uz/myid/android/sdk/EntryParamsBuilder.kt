/*
 * When invoked, writes the entry point, the source screen and three screen parameters into a
 * MessageSink under fixed names.
 */
package uz.myid.android.sdk

internal class EntryParamsBuilder(
    private val entryPoint: String?,
    private val viewModelHolder: TransactionEvent,
) : Function1<MessageSink, Unit> {

    override operator fun invoke(logger: MessageSink) {
        // The entry_point value is written only when one was given.
        entryPoint?.let{logger.setNamedValue(entryPoint,"entry_point")}
        val navHost = logger.resolveValue(ScreenSource.SCREEN_FROM)
        logger.setNamedValue(navHost, "screen_from")
        val amountVal = viewModelHolder.screenParams
        // If screenParams has no value, the safe call gives null and the template stores the
        // literal text "null". The same holds for the next two keys.
        logger.setNamedValue("${amountVal.value?.findValue("categoryId")}", "categoryId")
        // merchantId takes the merchantId lookup.
        logger.setNamedValue("${amountVal.value?.findValue("merchantId")}", "merchantId")
        logger.setNamedValue("${amountVal.value?.findValue("recipientId")}", "recipientId")
    }
}
