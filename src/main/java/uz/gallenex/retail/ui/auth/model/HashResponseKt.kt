package uz.gallenex.retail.ui.auth.model
