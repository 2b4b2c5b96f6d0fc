package core

/** The confirmation dialog of the home screen. */
typealias SimpleDialog = ads.fragment.SimpleDialogController
