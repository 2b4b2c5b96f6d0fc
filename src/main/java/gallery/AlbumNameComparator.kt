package gallery

/**
 * Orders albums by name, ignoring case.
 */
class AlbumNameComparator : Comparator<AlbumUiModel> {
    override fun compare(first: AlbumUiModel, second: AlbumUiModel): Int =
        first.name.compareTo(second.name, ignoreCase = true)
}
