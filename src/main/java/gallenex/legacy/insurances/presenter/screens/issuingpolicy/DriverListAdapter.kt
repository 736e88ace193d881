package gallenex.legacy.insurances.presenter.screens.issuingpolicy

/**
 * The driver rows' delete click (ClickDispatcher7 kind 0) receives the policy presenter that
 * holds the driver list; both names stand for the same class.
 */
typealias DriverListAdapter = IssuingPolicyPresenter
