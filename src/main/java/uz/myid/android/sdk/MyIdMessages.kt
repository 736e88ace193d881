/*
 * Supplies the SDK's user-facing texts in the language set in MyIdSettings.locale. Each function
 * reads the locale when it is called, so a changed setting affects the next call. Each when is
 * used as an expression with no else branch, so adding a MyIdLocale value stops compiling until
 * every function gets a case for it.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.capture.model.MyIdLocale

/**
 * MyID localization
 */
internal object MyIdMessages {

    /**
     * Message displayed when user restricted to use MyID service
     */
    fun getRestrictedMessage(): String =
        when (MyIdSettings.locale) {
            MyIdLocale.English -> "Due to a large number of unsuccessful attempts, your access to the identification service is temporarily restricted."
            MyIdLocale.Russian -> "Из-за большого количества неуспешных попыток Вам временно ограничен доступ к сервису идентификации."
            MyIdLocale.Uzbek -> "Ko'p sonli muvaffaqiyatsiz urinishlar tufayli identifikatsiya xizmatidan foydalanishingiz vaqtincha cheklandi."
            MyIdLocale.Karakalpak -> "Kóp áwmetsiz urınıwlar sanı sebepli sizge identifikaciya xızmetine kiriw waqtınsha sheklengen."
            MyIdLocale.Tajik -> "Аз сабаби шумораи зиёди кӯшишҳои номуваффақ, дастрасии шумо ба хидмати мушаххаскунӣ муваққатан маҳдуд аст."
        }

    /**
     * Message displayed when unknown error occurred
     */
    fun getInternalErrorMessage(message: String?): String =
        when (MyIdSettings.locale) {
            // Each variant ends with an opening parenthesis. The caller's message and ')' are
            // appended after the when, so "timeout" ends as "(timeout)". Because String.plus
            // accepts null, a null message becomes "(null)".
            MyIdLocale.English -> "MyID internal error. Call the number 71 0000000. ("
            MyIdLocale.Russian -> "Внутренняя ошибка. Обратитесь по номеру 71 0000000. ("
            MyIdLocale.Uzbek -> "MyID ichki xatolik. 71 0000000 raqam orqali bog'laning. ("
            MyIdLocale.Karakalpak -> "MyID-de ishki qátelik júz berdi. 71 0000000 nomer arqalı baylanısıńız. ("
            MyIdLocale.Tajik -> "MyID дохили хатолик. 71 0000000 рақам тавассути bog'laning. ("
        }.plus(message).plus(')')

    /**
     * Message asking the user to take care of the lighting
     */
    fun getLightingHint(): String =
        when (MyIdSettings.locale) {
            MyIdLocale.English -> "Make sure the room is well lit, otherwise go to a window or walk into a more lit room."
            MyIdLocale.Russian -> "Убедитесь, что помещение достаточно освещенное, в ином случае подойдите к окну или пройдите в более освещенное помещение."
            MyIdLocale.Uzbek -> "Xona yetarlicha yoritilganligiga ishonch hosil qiling, aks holda yorug' xonaga o'ting."
            MyIdLocale.Karakalpak -> "údá jaqtı yamasa júdá gúńgirt jaqtılıqtan saqlanıń."
            MyIdLocale.Tajik -> "Аз рӯшноӣ, ки хеле равшан ё хеле хира аст, худдорӣ кунед."
        }

    /**
     * The localized label is chosen first and the phone string is appended unchanged, e.g. English
     * with "123" gives "Customer Service - 123".
     */
    fun getSupportContact(phone: String): String =
        when (MyIdSettings.locale) {
            MyIdLocale.English -> "Customer Service - "
            MyIdLocale.Russian -> "Служба поддержки пользователей - "
            MyIdLocale.Uzbek -> "Mijozlarga xizmat ko'rsatish - "
            MyIdLocale.Karakalpak -> "Texnikalıq qollap-quwatlaw xızmeti - "
            MyIdLocale.Tajik -> "Хизматрасонии дастгирии техникӣ-  "
        } + phone

    /**
     * The time string is inserted as given, and its position depends on the language. English "5
     * min" gives "You can try again in 5 min.", while Uzbek puts the time at the start.
     */
    fun getRetryMessage(time: String): String =
        when (MyIdSettings.locale) {
            MyIdLocale.English -> "You can try again in " + time + '.'
            MyIdLocale.Russian -> "Вы снова можете попробовать через " + time + '.'
            MyIdLocale.Uzbek -> time + " dan keyin qayta urinib ko'rishingiz mumkin."
            MyIdLocale.Karakalpak -> "Siz taǵı " + time + " soń sınap kóriwińiz múmkin."
            MyIdLocale.Tajik -> "Шумо метавонед пас аз " + time + " дубора кӯшиш кунед."
        }
}
