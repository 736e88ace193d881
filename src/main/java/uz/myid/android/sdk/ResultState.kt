/*
 * Five Symbol constants, exposed as static JVM fields, each labelled by its string name.
 */
package uz.myid.android.sdk

@JvmField
val stateReg = Symbol("STATE_REG")

@JvmField
val stateCompleted = Symbol("STATE_COMPLETED")

@JvmField
val stateCancelled = Symbol("STATE_CANCELLED")

@JvmField
val noResult = Symbol("NO_RESULT")

@JvmField
val paramClause0 = Symbol("PARAM_CLAUSE_0")
