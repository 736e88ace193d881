/*
 * Describes a filter option that also carries a string id.
 */
package uz.gallenex.feature.monitoring.history.filter.data.model.option

interface QuickDateIdOption : FilterOption {
    val id: String
}
