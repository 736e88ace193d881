/*
 * Wraps a list of countries so it travels as one value.
 */
package uz.gallenex.feature.upt.sending.country.model

data class CountryList(val items: List<CountryModel>)
