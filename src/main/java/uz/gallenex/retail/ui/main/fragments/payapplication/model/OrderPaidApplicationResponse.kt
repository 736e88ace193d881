package uz.gallenex.retail.ui.main.fragments.payapplication.model
