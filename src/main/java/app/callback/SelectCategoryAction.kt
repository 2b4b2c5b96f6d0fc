package app.callback

/**
 * Removes the matching category from the adapter, then moves the pager to any entry that still has
 * that ID.
 */
internal class SelectCategoryAction(private val frameCategoriesFragment: FrameCategoriesFragment) :
    Function1<String, Unit> {
    override fun invoke(categoryId: String) {
        frameCategoriesFragment.categoryAdapter.items
            .firstOrNull { it?.itemId == categoryId }
            ?.let { item -> frameCategoriesFragment.categoryAdapter.run { items.remove(item); notifyDataSetChanged() } }

        frameCategoriesFragment.categoryAdapter.items
            .indexOfFirst { it?.itemId == categoryId }
            .takeIf { it >= 0 }
            ?.let { frameCategoriesFragment.binding.pager.setCurrentItem(it, false) }
    }
}
