/*
 * An empty class whose constructor takes a category id string but keeps it in no property.
 */
package app.shop

class CategoryParams public constructor(categoryId: String) {
}
