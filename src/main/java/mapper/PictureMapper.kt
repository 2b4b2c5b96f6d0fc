/*
 * Converts picture data between the network PictureCategory and PictureItem, the stored
 * PictureEntity and the PictureUi model. It also maps picture categories onto BackgroundCategory.
 * Data built from a network response is tagged StorageSource.INTERNET, and each PictureUi built
 * here gets PickerType.NORMAL.
 */
package mapper

import app.editor.model.StorageSource
import app.picture.PictureEntity
import app.picture.ResourceType
import app.picture.model.PictureUi
import app.picture.model.PictureUi.PickerType
import background.entity.BackgroundCategory
import com.valdaza.minebex.module.dataprovider.network.model.picture.category.PictureCategory
import com.valdaza.minebex.module.dataprovider.network.model.picture.item.PictureItem

object PictureMapper {
    /**
     * Missing fields get fallbacks: type 2, totalItems 1, level_vip 0, isRepresent false and empty
     * text for strings; isPro is copied as it is.
     */
    fun pictureCategoryToModel(category: PictureCategory): BackgroundCategory {
        return BackgroundCategory(
            category.id ?: "",
            category.name ?: "",
            category.logoThumbnailUrl ?: "",
            category.zipFileUrl ?: "",
            category.type ?: 2,
            StorageSource.INTERNET,
            category.isRepresent ?: false,
            category.homeThumbnailUrl ?: "",
            category.totalItems ?: 1,
            category.isPro,
            category.level_vip ?: 0
        )
    }

    /**
     * Builds a PictureEntity from a PictureUi. The category argument supplies the stored category,
     * and a null linkZip is stored as empty text.
     */
    fun pictureEntityToItemModel(pictureUi: PictureUi, category: String): PictureEntity {
        return PictureEntity(
            pictureUi.pictureId,
            pictureUi.name,
            category,
            pictureUi.thumbnailUrl,
            pictureUi.originImageUrl,
            pictureUi.typeResource,
            pictureUi.typePicture,
            pictureUi.linkZip ?: ""
        )
    }

    /**
     * linkZip is not passed, so it keeps whatever default PictureUi declares, and the caller picks
     * typePicture.
     */
    fun pictureItemToEntity(item: PictureItem, typePicture: ResourceType): PictureUi {
        return PictureUi(
            item.id ?: "",
            item.name ?: "",
            item.imageThumbnailUrl ?: "",
            item.imageUrl ?: "",
            StorageSource.INTERNET,
            PickerType.NORMAL,
            typePicture = typePicture
        )
    }

    /**
     * Reverse of the entity conversion: pictureKey becomes pictureId and frameName becomes name,
     * and the stored typeResource is kept rather than forced to INTERNET.
     */
    fun itemModelToPictureEntity(entity: PictureEntity): PictureUi {
        return PictureUi(
            entity.pictureKey,
            entity.frameName,
            entity.thumbnailUrl,
            entity.originImageUrl,
            entity.typeResource,
            PickerType.NORMAL,
            typePicture = entity.typePicture,
            linkZip = entity.linkZip
        )
    }
}
