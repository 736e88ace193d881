package uz.myid.android.sdk

fun IntBounds.toRect(): InsetsValues {
    // Keeps the order left, top, right, bottom, copying each side unchanged.
    return InsetsValues(left, top, right, bottom)
}
