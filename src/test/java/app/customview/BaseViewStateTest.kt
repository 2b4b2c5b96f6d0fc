/*
 * Checks that BaseConstraintView carries its view model's state through the view hierarchy's save
 * and restore, so a fresh view with the same id gets that state back. Holder is a bare StateHolder
 * that keeps whatever state is set on it.
 */
package app.customview

import android.app.Application
import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewStateTest {
    class Holder : StateHolder {
        var current: ViewState? = null
        override fun getState() = current
        override fun setState(state: ViewState?) {
            current = state
        }
    }

    class PickerView(context: Context) : BaseConstraintView<SimpleCustomViewState, Holder>(context) {
        override val viewModel = Holder()
        override fun observe(owner: LifecycleOwner) {}
    }

    @Test
    fun theViewModelsStateSurvivesTheViewBeingRecreated() {
        val context = RuntimeEnvironment.getApplication()
        // The id is needed: hierarchy state is filed under each view's id, and a view with no id
        // saves nothing.
        val before = PickerView(context).apply { id = 7 }
        before.viewModel.current = SimpleCustomViewState("frames")
        val saved = SparseArray<Parcelable>()
        before.saveHierarchyState(saved)

        // A second instance with the same id takes the saved state, as a recreated view would.
        val after = PickerView(context).apply { id = 7 }
        after.restoreHierarchyState(saved)

        assertEquals(SimpleCustomViewState("frames"), after.viewModel.current)
    }
}
