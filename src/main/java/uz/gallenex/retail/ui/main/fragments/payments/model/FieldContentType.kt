/*
 * Enumerates seven content kinds a field can be tagged with, from NUMBER to SMARTCOMBO.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

enum class FieldContentType {
    NUMBER, TEXT, MONEY, REGEXBOX, PHONE, COMBOBOX, SMARTCOMBO
}
