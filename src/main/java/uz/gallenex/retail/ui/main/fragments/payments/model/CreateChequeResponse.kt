package uz.gallenex.retail.ui.main.fragments.payments.model
