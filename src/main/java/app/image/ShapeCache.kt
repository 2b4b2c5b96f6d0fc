/*
 * Holds a map from integer keys to TemplateFrame lists, shared through the companion's instance.
 */
package app.image

class ShapeCache {
    companion object {
        val instance = ShapeCache()
    }

    val shapes = HashMap<Int, ArrayList<TemplateFrame>>()

}
