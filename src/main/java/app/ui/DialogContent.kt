/*
 * Holds an icon id, description text and button label for a dialog.
 */
package app.ui

class DialogContent(
    val icon: Int,
    val description: String,
    val button: String
)
