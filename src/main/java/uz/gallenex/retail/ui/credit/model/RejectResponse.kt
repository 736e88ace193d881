package uz.gallenex.retail.ui.credit.model
