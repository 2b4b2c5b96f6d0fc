/*
 * A pager adapter that adds only a GalleryRepository to its base behavior.
 */
package app.viewimage

import ads.fragment.BaseMediaPagerAdapter
import gallery.GalleryRepository

class MediaDaoPagerAdapter(val mediaDao: GalleryRepository) : BaseMediaPagerAdapter()
