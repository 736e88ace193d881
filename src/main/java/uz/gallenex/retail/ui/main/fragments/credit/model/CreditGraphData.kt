package uz.gallenex.retail.ui.main.fragments.credit.model
