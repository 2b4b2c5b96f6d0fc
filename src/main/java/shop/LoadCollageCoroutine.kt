/*
 * Builds the flat list shown in the collage shop and publishes it to the view model's LiveData,
 * together with the list index of each Slot header. The featured section comes first under
 * Slot(-1). It holds the templates named in the asset collage_material.json. Slot(1) through
 * Slot(15) follow, each with the cached templates for that count.
 */
package shop

import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.collage.ShopCollageViewModel
import com.google.gson.GsonBuilder
import app.image.EmptySlot
import app.image.Slot
import collage.material.CollageMaterial
import kotlinx.coroutines.CoroutineScope
import util.CommonUtils
import app.collage.template.TemplateCache
import app.image.CollageResource
import app.image.TemplateFrame

class LoadCollageCoroutine(
    private val viewModel: ShopCollageViewModel
)  {
    operator fun invoke(scope: CoroutineScope) {
        // Loading is posted first; postValue can be called off the main thread.
        viewModel.collageResources.postValue(ResourceData.loading())
        val templates = mutableListOf<TemplateFrame>()
        val assetString =
            CommonUtils.readAssetFile(MyApplication.instance.assets, "collage_material.json")
        // If the asset cannot be read, the featured section is left with only its Slot(-1) header.
        assetString?.let { str ->
            val material = GsonBuilder().create().fromJson(str, CollageMaterial::class.java)
            material.forEach { item ->
                val templateFrames = TemplateCache.getTemplates(item.templateCount)
                // A material entry whose templateId matches no cached template for its count is
                // dropped silently.
                val template = templateFrames.firstOrNull { it.name == item.templateId }
                template?.let {
                    templates.add(template)
                }
            }

        }
        val index  = mutableListOf<Int>()
        val collageResource = mutableListOf<CollageResource>()
        // Worked example: with 3 featured templates and a non-premium user, index gets 0 for
        // Slot(-1), then 5 for Slot(1), after the header, 3 templates and EmptySlot.
        index.add(collageResource.size)
        collageResource.add(Slot(-1))
        collageResource.addAll(templates)
        // Non-premium users get one EmptySlot after the featured templates, which shifts every
        // later index by one.
        if(!PremiumSettings.isPremium()){
            collageResource.add(EmptySlot())
        }
        for (i in 1..15){
            index.add(collageResource.size)
            collageResource.add(Slot(i))
            collageResource.addAll(TemplateCache.getTemplates(i))
        }
        viewModel.collageResources.postValue(ResourceData.success(collageResource))
        viewModel.collageIds.postValue(ResourceData.success(index))
    }
}
