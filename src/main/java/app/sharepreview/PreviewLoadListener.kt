package app.sharepreview

/** The share overlay's preview-loaded callback, under the name the editors' base screen uses. */
typealias PreviewLoadListener = app.share.ShowPreviewAction
