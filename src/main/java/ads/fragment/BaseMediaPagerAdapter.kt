package ads.fragment

/**
 * Common base of the app's repositories (albums, gallery, frames, stickers, shop); it holds no
 * state of its own.
 */
abstract class BaseMediaPagerAdapter
