// Kept out of the build: InstallmentNavigator3's showCheque, which opens a ChequeFragment.create(P2PResult, ...)
// of another form and reads DialogArgs fields of another version (agentTranId, success, sender, recipient,
// cardHolder, installmentAmount, ...); no file holds that screen. InstallmentFlowNavigator.showCheque logs it.
/*
    override fun showCheque(
        args: DialogArgs,
        fragmentManager: FragmentManager,
    ) = ChequeFragment.create(
        result = P2PResult(
            amount = args.amount,
            transaction = args.agentTranId,
            success = args.success,
            senderCardName = args.sender,
            receiverCardName = args.recipient,
            errorMessage = args.statusMessage
        ),
        cardHolder = args.cardHolder,
        cardNumber = args.cardNumber,
        cardExpiry = args.cardExpiry,
        senderNumber = args.senderNumber,
        null,
        errorMessage = args.errorMessage,
        null,
        null,
        installmentAmount = args.installmentAmount,
        installmentPaymentDate = args.installmentPaymentDate,
        installmentTotalAmount = args.amount,
        isInstallmentRoute = true,
    ).show(fragmentManager, "cheque")
*/
