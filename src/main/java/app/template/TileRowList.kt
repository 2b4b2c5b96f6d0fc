package app.template

/**
 * The bundled collage templates as collage.json holds them: one row per number of photos, each
 * row the layouts for that many photos.
 */
class TileRowList : ArrayList<ArrayList<TemplateJsonSubListItem>>()
