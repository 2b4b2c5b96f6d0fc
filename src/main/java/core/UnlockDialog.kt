package core

/** The dialog that unlocks a locked item: a rewarded ad, or premium. */
typealias UnlockDialog = ads.fragment.ImageDialog
