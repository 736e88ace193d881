package uz.myid.android.sdk

// Receiver block passed to applyInsetter
internal val InsetsApplier2 = { insetter: eY1 ->
    eY1.a(insetter, true, false, InsetTypeBlock, 253)
    Unit
}
