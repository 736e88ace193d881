/*
 * Refreshes the date-of-birth error label on an AuthScreen from a validity flag. It reads the
 * current dateOfBirth from the view model's UI state and picks the first failing check: empty, bad
 * format or under age. It takes that check's message in the locale set in MyIdSettings. The label
 * is shown only when the flag says invalid and a message exists.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.presentation.auth.AuthScreen

class DobErrorUpdater(val screen: AuthScreen) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        val isInvalid = !isValid
        val dob = screen.viewModel.uiState.value.dateOfBirth

        // Checks run in order and the first match wins, so an empty date never reaches the format
        // check. A date that passes all three yields an empty string.
        val errorText = when {
            dob.isEmpty() -> {
                when (MyIdSettings.locale) {
                    MyIdLocale.Uzbek -> "Tug'ilgan sanani kiriting"
                    MyIdLocale.Karakalpak -> "Tuwılǵan sáne bos qaldırılmawı kerek"
                    MyIdLocale.Tajik -> "Санаи таваллуд набояд холӣ бошад"
                    MyIdLocale.English -> "Date of birth should not be empty"
                    MyIdLocale.Russian -> "Укажите дату рождения"
                }
            }
            !DateUtils.isValidBirthDate(dob) -> {
                when (MyIdSettings.locale) {
                    MyIdLocale.Uzbek -> "Tug'ilgan sana formati noto'g'ri"
                    MyIdLocale.Karakalpak -> "Tuwılǵan sáne formatı nadurıs"
                    MyIdLocale.Tajik -> "Формати нодурусти санаи таваллуд"
                    MyIdLocale.English -> "Incorrect format of date of birth"
                    MyIdLocale.Russian -> "Неверный формат даты рождения"
                }
            }
            !DateUtils.isAdult(dob) -> {
                when (MyIdSettings.locale) {
                    MyIdLocale.Uzbek -> "${MyIdSettings.minAge} yoshdan kichik foydalanuvchilar xizmatdan foydalana olmaydi"
                    MyIdLocale.Karakalpak -> "${MyIdSettings.minAge} jasqa tolmaǵan paydalanıwshılar bul xizmetten paydalana almaydı"
                    MyIdLocale.Tajik -> "Истифодабарандагон аз ${MyIdSettings.minAge} сола наметавонанд аз ин хидмат истифода баранд"
                    MyIdLocale.English -> "Users under age of ${MyIdSettings.minAge} cannot use this service"
                    MyIdLocale.Russian -> "Пользователи младше ${MyIdSettings.minAge} лет не могут воспользоваться сервисом"
                }
            }
            else -> ""
        }
        // Both conditions must hold. For example, isValid = false with a well-formed adult date
        // still hides the label, because errorText is empty.
        screen.tvErrorDob.setVisible(isInvalid && errorText.isNotEmpty())
        screen.tvErrorDob.text = errorText
    }
}
