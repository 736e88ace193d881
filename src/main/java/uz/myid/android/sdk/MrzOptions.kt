package uz.myid.android.sdk

/** Options handed to each MRZ parser; the parsers read none yet. */
class MrzOptions

typealias ParserOptions = MrzOptions

typealias ParseOptions = MrzOptions
