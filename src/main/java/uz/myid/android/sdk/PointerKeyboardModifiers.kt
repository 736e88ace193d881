package uz.myid.android.sdk

/**
 * Keyboard modifier state of a pointer event, packed into a single Int.
 */
@JvmInline
public value class PointerKeyboardModifiers(private val packedValue: Int)
