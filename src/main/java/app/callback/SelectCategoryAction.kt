package app.callback

/**
 * Selects the matching category in the adapter, then moves the pager to it.
 */
internal class SelectCategoryAction(private val frameCategoriesFragment: FrameCategoriesFragment) :
    Function1<String, Unit> {
    override fun invoke(categoryId: String) {
        frameCategoriesFragment.categoryAdapter.items
            .firstOrNull { it?.itemId == categoryId }
            ?.let { item -> frameCategoriesFragment.categoryAdapter.selectItem(item) }

        frameCategoriesFragment.categoryAdapter.items
            .indexOfFirst { it?.itemId == categoryId }
            .takeIf { it >= 0 }
            ?.let { frameCategoriesFragment.binding.pager.setCurrentItem(it, false) }
    }
}
