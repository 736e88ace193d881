package uz.myid.android.sdk

// The microloan screens' (flow, screenFrom, error) params, written by FlowLogger.
typealias ErrorLogBuilder = FlowLogger
typealias MicroloanFlowParams = FlowLogger
typealias ContactSuccessAction = FlowLogger

// The repayment screen source is written as screen_from, with an optional failure.
internal typealias RepaymentHandler = ErrorLogBuilder2
