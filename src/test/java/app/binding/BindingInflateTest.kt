/*
 * Checks the generated view bindings. bind must fail with a message naming the first required view
 * it cannot find. inflate must attach the layout to its parent and reach the included no-internet
 * panel as a nested binding.
 */
package app.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.valdaza.minebex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {
    /**
     * Wrapping the application in Theme.AppCompat supplies the theme attributes that the inflated
     * AppCompat views read.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat)

    @Test
    fun bindNamesTheFirstMissingView() {
        // The click area and the image are there, the VIP badge is not: the message names the
        // badge by its resource name.
        val root = FrameLayout(context)
        root.addView(View(context).apply { id = R.id.click_view })
        root.addView(AppCompatImageView(context).apply { id = R.id.image_view })

        val error = assertThrows(NullPointerException::class.java) { CollageItemBinding.bind(root) }
        // The view is named by its full resource name, made of package, type and entry, not by its
        // integer id.
        assertEquals("Missing required view with ID: com.valdaza.minebex:id/iv_vip", error.message)
    }

    @Test
    fun inflatesTheListWithItsNoInternetPanel() {
        val parent = FrameLayout(context)
        // The layout is attached to the parent at once, which is why the parent then has exactly
        // one child.
        val binding = ListLayoutBinding.inflate(LayoutInflater.from(context), parent, true)

        assertSame(parent, binding.root.parent)
        assertEquals(1, parent.childCount)
        // The included panel keeps the include's id, and its retry text is found inside it.
        assertEquals(R.id.layout_no_internet, binding.listHeader.root.id)
        assertSame(binding.listHeader.root, binding.listHeader.frameNoInternet)
        assertSame(binding.listHeader.root, binding.listHeader.tvRetry.parent)
        // The list sits directly under the layout's root, not inside the included panel.
        assertTrue(binding.recyclerView.parent === binding.root)
    }
}
