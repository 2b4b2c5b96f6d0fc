/*
 * Pager-adapter subclass that exposes a GalleryRepository as mediaDao, read by refreshData.
 */
package app.gallery

import ads.fragment.BaseMediaPagerAdapter
import gallery.GalleryRepository

class MediaRepository(val mediaDao: GalleryRepository) : BaseMediaPagerAdapter()
