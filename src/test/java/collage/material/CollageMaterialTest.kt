/*
 * Checks the bundled collage_material.json asset. It is parsed into CollageMaterial, and the test
 * pins its first entry and its one VIP entry. Every entry's icon must also exist as a webp in the
 * collage_material asset folder.
 */
package collage.material

import android.app.Application
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollageMaterialTest {
    private val assets = RuntimeEnvironment.getApplication().assets

    @Test
    fun bundledMaterialsParseUnderTheirJsonNamesAndHaveTheirIcons() {
        // Parsed as the home refresh does: the asset's text through a plain Gson into CollageMaterial.
        val text = assets.open("collage_material.json").bufferedReader().use { it.readText() }
        val material = GsonBuilder().create().fromJson(text, CollageMaterial::class.java)

        assertEquals(CollageMaterialItem("material_1_1", 1, "1_1", false), material.first())
        // Only the entry with templateId 3_2 may be VIP, so changing a VIP flag in the asset
        // changes this list.
        assertEquals(listOf("3_2"), material.filter { it.isVip }.map { it.templateId })
        // The home list shows file:///android_asset/collage_material/<icon>.webp for each entry.
        val icons = assets.list("collage_material")!!.toSet()
        material.forEach { assertTrue(it.icon, "${it.icon}.webp" in icons) }
    }
}
