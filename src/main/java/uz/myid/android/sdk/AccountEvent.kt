/*
 * Events for the account screen: a new phone number, an enabled flag, a chosen language, or a user
 * agreement change that carries no data.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.select.language.api.args.LanguageModel

sealed interface AccountEvent {
    class PhoneNumberChanged(val phoneNumber: String) : AccountEvent

    class EnabledChanged(val enabled: Boolean) : AccountEvent

    /**
     * Equal only to itself, since every reference to this object is the same instance, and it uses
     * a fixed hash code.
     */
    object UserAgreementChanged : AccountEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is UserAgreementChanged
        }

        override fun hashCode(): Int {
            return 101972514
        }

        override fun toString(): String {
            return "OnChangeUserAgreement"
        }
    }

    class LanguageSelected(val languageModel: LanguageModel) : AccountEvent
}
