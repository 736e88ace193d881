package json

/** The shrunk build's name for Gson's field-name annotation. */
typealias JsonName = com.google.gson.annotations.SerializedName
