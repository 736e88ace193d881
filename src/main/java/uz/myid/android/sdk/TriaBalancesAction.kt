package uz.myid.android.sdk

/** An action of the TRIA card balances: `LoadMasterTriaBalances` asks for the balances of its tokens. */
interface TriaBalancesAction
