package uz.myid.android.sdk

/**
 * Adds all headers from [builder] to this [HeaderMap].
 */
internal inline fun HeaderMap.appendAll(builder: MutableHeaders) {
    // Each name is passed with its whole list of values, so a name with several values keeps all
    // of them.
    for ((name, values) in builder.entries()) {
        addAll(name, values)
    }
}
