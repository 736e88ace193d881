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

// The OTP screen's scenario is the auth step it confirms (AuthNavigatorImpl.openFlow, openLogin).
typealias LoginScenario = AuthStep

// AuthOtpEffect.ScenarioScreen names the PIN code scenario that the OTP screen hands on.
typealias Scenario = AuthScenario
