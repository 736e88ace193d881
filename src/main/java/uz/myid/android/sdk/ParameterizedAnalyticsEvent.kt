package uz.myid.android.sdk

/**
 * Analytics event that forwards all six nullable fields, including a free-form parameter map, to
 * AnalyticsEvent8.
 */
class ParameterizedAnalyticsEvent(
    name: String?,
    category: String?,
    action: String?,
    label: String?,
    source: String?,
    params: Map<String, Any?>?
) : AnalyticsEvent8(name, category, action, label, source, params)
