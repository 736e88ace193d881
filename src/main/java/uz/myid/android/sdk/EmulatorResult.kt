package uz.myid.android.sdk

/** What an emulator check found: suspect data with its rules level, or nothing. */
sealed class EmulatorResult {
    class Suspicious(val suspectResult: SuspectResult, val detectedRulesLevel: Int) : EmulatorResult()

    data object Clean : EmulatorResult()
}

/** The result that each [DataFetcher] gives. */
typealias FetchResult = EmulatorResult
