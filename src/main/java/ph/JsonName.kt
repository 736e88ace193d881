package ph

/** The shrunk build's other name for Gson's field-name annotation. */
typealias JsonName = com.google.gson.annotations.SerializedName
