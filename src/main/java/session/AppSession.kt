package session

/**
 * What happened in this run of the app.
 */
object AppSession {

    /** Set once a cut-out screen has been created. */
    var cutoutOpened = false
}
