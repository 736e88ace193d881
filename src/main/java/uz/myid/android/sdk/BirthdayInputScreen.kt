/*
 * Defines the identification birthday-input event. Its params getter returns one
 * BirthdayInputHandler instance cast to a MessageSink consumer.
 */
package uz.myid.android.sdk

internal class BirthdayInputScreen : AnalyticsEvent2(4, "identification_input_birthday", "Identification") {
    val birthdayInput: BirthdayInputHandler = BirthdayInputHandler(true)

    override val params: Function1<MessageSink, Unit>
        get() {
            return (birthdayInput as Function1<MessageSink, Unit>)
        }
}
