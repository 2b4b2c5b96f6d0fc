package toggle

/** Whether an expandable row is open. */
class ToggleState(var selected: Boolean = false)
