/*
 * Checks that a paid sticker pack needs a download and shows a lock on its shop row, while a free
 * one does neither; one helper builds a MineBexTemplate that varies only the id, pro flag and zip
 * URL, another binds it alone through a fresh ShopAdapter and reads the lock icon's visibility.
 */
package com.valdaza.minebex.ui.shop

import android.view.View
import android.widget.FrameLayout
import app.binding.HeaderItemBinding
import app.collage.model.MineBexTemplate
import app.frame2.ShopAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShopPackTest {
    /**
     * Stops Koin and clears AppDatabase.instance so the next test starts with a new graph and
     * database.
     */
    @After fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    private fun pack(id: String, isPro: Boolean, zipUrl: String = "http://127.0.0.1:1/$id.zip") =
        MineBexTemplate(id, "", "", id, 6, zipUrl, 2, isPro = isPro, vipLevel = if (isPro) 1 else 0)

    /** The lock that a row shows over a pack's download button, for a user who has not paid. */
    private fun lockShown(item: MineBexTemplate): Boolean {
        val adapter = ShopAdapter().apply { setItems(listOf(item)) }
        // The FrameLayout is only the parent that inflation needs; the view type comes from the
        // adapter for position 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return HeaderItemBinding.bind(holder.itemView).nestedBinding.imageView.visibility == View.VISIBLE
    }

    @Test
    fun aPremiumPackStaysLockedForAnUnpaidUser() {
        val premium = pack("sticker_category_3", isPro = true)
        val free = pack("sticker_category_1", isPro = false)

        assertTrue(premium.needsDownload())
        assertTrue(lockShown(premium))
        assertFalse(free.needsDownload())
        assertFalse(lockShown(free))
    }
}
