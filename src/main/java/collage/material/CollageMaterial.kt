package collage.material

/**
 * The list that collage_material.json holds: one entry per collage material of the home screen.
 */
class CollageMaterial : ArrayList<CollageMaterialItem>()
