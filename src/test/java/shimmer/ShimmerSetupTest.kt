/*
 * Checks the shimmer placeholder cycle on a plain RecyclerView. The builder is given the real
 * adapter, and attachShimmer swaps in a ShimmerAdapter of 10 rows and freezes the list's layout.
 * Each placeholder row is a ShimmerLayout holding one child. resetAdapter then puts the same
 * adapter instance back.
 */
package shimmer

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.supercharge.shimmerlayout.ShimmerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShimmerSetupTest {
    @Test
    fun showsShimmeringPlaceholdersUntilTheListsAdapterIsPutBack() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val items = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            // Three real items keep them apart from the 10 placeholders asserted below.
            override fun getItemCount() = 3
        }

        val skeleton = ShimmerSetup.ShimmerConfigBuilder(list).setAdapter(items).build()
        skeleton.attachShimmer()
        val placeholders = list.adapter as ShimmerAdapter
        assertEquals(10, placeholders.itemCount)
        assertTrue(list.isLayoutFrozen)
        // Rows are created and bound by hand, without a layout pass, to inspect one placeholder.
        val row = placeholders.onCreateViewHolder(list, 0)
        placeholders.onBindViewHolder(row, 0)
        assertTrue(row.itemView is ShimmerLayout)
        assertEquals(1, (row.itemView as ViewGroup).childCount)

        skeleton.resetAdapter()
        // This checks identity: the very adapter handed to the builder returns.
        assertSame(items, list.adapter)
    }
}
