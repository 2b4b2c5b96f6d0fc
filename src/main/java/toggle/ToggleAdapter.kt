package toggle

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** Expandable rows: each row's holder keeps the views that open and close it. */
class ToggleAdapter {
    class ToggleHolder(val binding: RowBinding)

    /** A row: its container, the arrow that turns, and the content that shows when open. */
    class RowBinding(val container: ConstraintLayout, val arrowImage: View, val contentView: View)
}
