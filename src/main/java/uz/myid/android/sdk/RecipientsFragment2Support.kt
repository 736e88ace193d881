package uz.myid.android.sdk

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import uz.gallenex.retail.database.model.EntityRecipient

/*
 * Names a group's recipients screen (RecipientsFragment2) and its adapter use, pointed at the
 * classes that do that job in this build.
 */

/** The app's language, as AppLanguage keeps it. */
typealias AppLocale = AppLanguage

/** The mobile (phone) payment screen, which the phone category's "clear" flag opens. */
typealias SearchFragment = CameraScreen

/** The text in the app's language (see AmountFormatter.localize). */
fun localized(uz: String, ru: String, en: String): String = AmountFormatter.localize(uz, ru, en)

/** Back: the previous screen of the back stack. */
fun FragmentManager.backPressed() = popBackStack()

/** The number, 0 when there is none. */
fun Double?.orZero(): Double = this ?: 0.0

/** The recipient's name in the app's language, as the recipients grid shows it. */
val EntityRecipient.name: String
    get() = localized(name_uz ?: "", name_ru ?: "", name_en ?: "")

/** A recipient's payment form, titled [categoryName]: the arguments it reads. */
fun PaymentSubFragment.Companion.newInstance(categoryName: String, recipient: EntityRecipient): PaymentSubFragment =
    PaymentSubFragment().apply {
        arguments = Bundle().apply {
            putSerializable("recipient", recipient)
            putString("categoryName", categoryName)
        }
    }
