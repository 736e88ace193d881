package uz.gallenex.retail.ui.main.fragments.home.model
