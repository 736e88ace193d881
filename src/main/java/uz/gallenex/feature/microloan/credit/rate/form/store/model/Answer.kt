package uz.gallenex.feature.microloan.credit.rate.form.store.model

/** An answer of the credit rate form's questionnaire: the bank's questionnaire answer, with its chip. */
typealias Answer = uz.gallenex.feature.installment.issue.stage.data.model.Answer
