/*
 * Keeps the fragment's collage in step with the image picker. Adding one or several paths appends
 * them to the fragment's image items, then picks the cached template for the new count, reports
 * that count to the ad controller and redoes the layout. Deselecting a path removes its frame view
 * first, then its image item, and redoes the layout with a template chosen by the collage's size.
 */
package app.collage

import collage.view.CollageFrameView
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker
import app.collage.template.TemplateCache

class ImagePickerListener(private val fragment: CollageImageFragment) :
    ViewImagePicker.ChangeSelectedListener {
    override fun onImagesSelected(position: Int, paths: ArrayList<String>) {
        fragment.apply {
            addImages(paths)
            setTemplateFrame(TemplateCache.getTemplate(imageItems.size))
            adController?.passNumber = imageItems.size
            applyTemplateLayout(mTemplateFrame, imageItems, true)
        }
    }

    override fun onImageChanged(position: Int, path: String) {
        fragment.apply {
            addImages(arrayListOf(path))
            setTemplateFrame(TemplateCache.getTemplate(imageItems.size))
            adController?.passNumber = imageItems.size
            applyTemplateLayout(mTemplateFrame, imageItems, true)
        }
    }

    override fun onImageSelected(path: String) {
        var imgFrame: CollageFrameView? = null
        fragment.collageView?.apply {
            // Frames are matched by path, so only the first frame showing a given path is removed.
            imgFrame = collageViews.firstOrNull { it.pathImage == path }
            collageViews.remove(imgFrame)
            removeView(imgFrame)
        }
        imgFrame?.let { frame ->
            val item = frame.collageItem
            fragment.apply {
                removeImageItem(item.position)
                setTemplateFrame(TemplateCache.getTemplate(collageView!!.collageSize))
                applyTemplateLayout(mTemplateFrame, imageItems, true)
                collageView?.clearHandles()
            }
        }
    }
}
