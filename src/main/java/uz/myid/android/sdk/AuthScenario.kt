package uz.myid.android.sdk

/**
 * What a sign-in step is taken for.
 */
enum class AuthScenario {
    LOGIN,
    REGISTRATION,
    CHANGING_CODE_WORD
}

// The secret code screen keeps its step as a PageStep (AuthSecretCodeState.scenario, Navigator3).
typealias SecretCodeScenario = PageStep

typealias AuthSecretCodeStep = PageStep

typealias PinCodeScenario = AuthScenario
