package uz.gallenex.feature.microloan.credit.rate.form.store.model

/**
 * A question of the credit rate form's questionnaire: the bank's questionnaire question, as the
 * installment rate form reads it (id, content, type, rating, answers).
 */
typealias Question = uz.gallenex.feature.installment.issue.stage.data.model.Question
