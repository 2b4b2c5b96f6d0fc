/*
 * An EventBus payload holding a category id and an optional selected template.
 */
package app.template2

import app.model.BaseItemModel

class CategoryTemplate(
    val categoryId: String,
    val template: BaseItemModel?
) {
}
