/*
 * Shows a dialog asking the user to pick an ID card, passport or driver's license. The title and
 * button labels are chosen from MyIdSettings.locale at the moment the dialog opens. Each button
 * closes the dialog and then calls the matching AuthScreen handler. Any exception while building
 * or showing the dialog is swallowed, and nothing is shown.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.TextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.presentation.auth.AuthScreen

class DocumentDialogFactory(private val screen: AuthScreen) : () -> Unit {

    override fun invoke() {
        // These bound references capture this screen instance, so invoking them later runs the
        // handler on that same screen.
        val idCard = screen::onIdCard
        val passport = screen::onPassport
        val driverLicense = screen::onDriverLicense

        // runCatching with getOrNull discards any failure, so invoke never throws. One example is
        // a layout that lacks one of the ids below.
        runCatching {
            Dialog(screen).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.myid_select_document)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // Each lookup is forced non-null, so a missing id throws here and, through
                // runCatching, leaves the dialog unshown.
                val tvTitle: TextView = findViewById<TextView>(R.id.tvTitle)!!
                val idCardButton: TextView = findViewById<TextView>(R.id.btnIdCard)!!
                val passportButton: TextView = findViewById<TextView>(R.id.btnPassport)!!
                val driverLicenseButton: TextView = findViewById<TextView>(R.id.btnDriverLicense)!!

                tvTitle.text = when (MyIdSettings.locale) {
                    MyIdLocale.Uzbek -> "Hujjat turini tanlang"
                    MyIdLocale.Karakalpak -> "Hújjet túrin saylań"
                    MyIdLocale.Tajik -> "Навъи ҳуҷҷатро интихоб кунед"
                    MyIdLocale.English -> "Select document type"
                    MyIdLocale.Russian -> "Выберите тип документа"
                }

                // These when expressions have no else branch and cover every MyIdLocale value, so
                // a new locale will not compile until each block gives it a label.
                idCardButton.text = when (MyIdSettings.locale) {
                    MyIdLocale.Uzbek, MyIdLocale.Karakalpak -> "ID Karta"
                    MyIdLocale.English, MyIdLocale.Tajik, MyIdLocale.Russian -> "ID Card"
                }

                passportButton.text = when (MyIdSettings.locale) {
                    MyIdLocale.Uzbek, MyIdLocale.Karakalpak -> "Pasport"
                    MyIdLocale.Tajik -> "Шиноснома"
                    MyIdLocale.English -> "Passport"
                    MyIdLocale.Russian -> "Паспорт"
                }

                driverLicenseButton.text = when (MyIdSettings.locale) {
                    MyIdLocale.Uzbek -> "Haydovchilik guvohnomasi"
                    MyIdLocale.Karakalpak -> "Aydawshılıq gúwalıǵı"
                    MyIdLocale.Tajik -> "Шаҳодатномаи ронандагӣ"
                    MyIdLocale.English -> "Driver's license"
                    MyIdLocale.Russian -> "Водительское удостоверение"
                }
                // dismiss runs before the handler, so the dialog is already closing when the
                // handler starts.
                idCardButton.setOnClick {
                    dismiss()
                    idCard()
                }

                passportButton.setOnClick {
                    dismiss()
                    passport()
                }

                driverLicenseButton.setOnClick {
                    dismiss()
                    driverLicense()
                }

                show()
            }
        }.getOrNull()
    }
}
