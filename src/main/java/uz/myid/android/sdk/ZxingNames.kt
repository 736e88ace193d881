package uz.myid.android.sdk

// Names that the code uses for the ZXing library's encoders.
typealias Code128Writer = com.google.zxing.oned.Code128Writer
typealias BarcodeFormat = com.google.zxing.BarcodeFormat
