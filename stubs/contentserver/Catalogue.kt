package contentserver

/*
 * The content that the content server stand-in (ContentServer) holds: a few categories and items
 * of each kind, with the links to its files under base + "files/". Keys are the server's
 * snake_case names.
 */

import com.google.gson.Gson

internal class Catalogue(private val base: String) {

    private fun png(name: String) = base + "files/" + name + ".png"
    /** A frame's picture, named without the extension that the app adds to the file it keeps. */
    private fun frame(name: String) = base + "files/" + name
    private fun zip(name: String, count: Int) = base + "files/" + name + "_" + count + ".zip"

    val frameCategories = listOf("Love_love" to "Love", "Birthday" to "Birthday", "Travel" to "Travel")
        .mapIndexed { index, (id, name) ->
            mapOf(
                "id" to id, "name" to name, "category_index" to index,
                "logo_url" to png("frame_category_$id"), "logo_thumbnail_url" to png("frame_category_$id"),
                "total_items" to 4
            )
        }

    val frameItems = frameCategories.flatMap { category ->
        val categoryId = category["id"] as String
        (1..4).map { i ->
            val id = "${categoryId}_frame_$i"
            val description = mapOf(
                "size" to mapOf("width" to 256, "height" to 256), "is_background" to false,
                "thumb_image_url" to frame("frame_thumb_$id"), "image_url" to frame("frame_$id"),
                "category_id" to categoryId, "new_frame" to (i == 1)
            )
            mapOf(
                "id" to id, "name" to "$categoryId $i", "category_id" to categoryId,
                "image_url" to frame("frame_$id"), "image_thumbnail_url" to frame("frame_thumb_$id"),
                "raw_image_thumbnail_url" to frame("frame_thumb_$id"),
                "number_frame" to 1, "number_index" to i, "applications" to emptyList<String>(),
                "description" to Gson().toJson(description),
                "data_coordinates" to listOf(mapOf("center" to "128,128", "data" to "32,32|224,32|224,224|32,224")),
                "data_sticker_coordinates" to emptyList<Any>(),
                "level_vip" to if (i == 4) 1 else 0
            )
        }
    }

    val stickerCategories = (1..3).map { i ->
        val id = "sticker_category_$i"
        mapOf(
            "id" to id, "name" to "Stickers $i", "priority" to i, "asset_folder" to null,
            "logo_url" to png("logo_$id"), "logo_thumbnail_url" to png("logo_$id"),
            "home_url" to png("home_$id"), "zip_file_url" to zip(id, 6), "total_items" to 6,
            "is_represent" to (i == 1), "description" to "Sticker pack $i", "level_vip" to if (i == 3) 1 else 0
        )
    }

    val stickerItems = stickerCategories.flatMap { category ->
        val categoryId = category["id"] as String
        (1..6).map { i ->
            mapOf(
                "id" to "${categoryId}_$i", "name" to "$i", "status" to true, "category_id" to categoryId,
                "image_url" to png("$categoryId/$i"), "image_thumbnail_url" to png("$categoryId/$i")
            )
        }
    }

    /** Types 2 and 4 are the two kinds of background category the app asks for. */
    val backgroundCategories = listOf(2, 2, 4, 4).mapIndexed { index, type ->
        val id = "background_category_${index + 1}"
        mapOf(
            "id" to id, "name" to "Backgrounds ${index + 1}", "type" to type, "priority" to index,
            "logo_url" to png("logo_$id"), "logo_thumbnail_url" to png("logo_$id"),
            "home_url" to png("home_$id"), "home_thumbnail_url" to png("home_$id"),
            "zip_file_url" to zip(id, 5), "total_items" to 5, "level_vip" to if (index == 3) 1 else 0,
            "is_represent" to (index == 0)
        )
    }

    /** Pictures of each background category and of the pattern and background-frame categories. */
    val pictureItems = (backgroundCategories.map { it["id"] as String } +
            listOf("4911822226325504", "5258316699664384", "6400317566484480")).flatMap { categoryId ->
        (1..5).map { i ->
            mapOf(
                "id" to "${categoryId}_picture_$i", "name" to "$i.png", "category_id" to categoryId,
                "image_url" to png("picture_${categoryId}_$i"), "image_thumbnail_url" to png("picture_thumb_${categoryId}_$i"),
                "number_frame" to 1, "number_index" to i, "status" to true
            )
        }
    }

    val fonts = listOf("DejaVu Sans", "DejaVu Sans Bold", "DejaVu Sans Light").mapIndexed { index, name ->
        mapOf(
            "id" to "font_${index + 1}", "name" to name, "description" to name,
            "font_url" to base + "files/font_${index + 1}.ttf", "image_url" to png("font_${index + 1}")
        )
    }

    val textCategories = (1..2).map { i ->
        mapOf(
            "id" to "text_category_$i", "name" to "Texts $i", "priority" to i,
            "logo_url" to png("logo_text_category_$i"), "logo_thumbnail_url" to png("logo_text_category_$i")
        )
    }

    val textItems = textCategories.flatMap { category ->
        val categoryId = category["id"] as String
        (1..3).map { i ->
            val description = mapOf(
                "width" to 400, "height" to 200, "font" to "", "shadow_color" to "", "default_text" to "Text $i",
                "align" to "center", "colors" to listOf("#FFFFFF"), "stroke_colors" to listOf("#000000")
            )
            mapOf(
                "id" to "${categoryId}_$i", "name" to "Text $i", "category_id" to categoryId,
                "image_thumbnail_url" to png("text_${categoryId}_$i"), "zip_file_url" to zip("text_${categoryId}_$i", 1),
                "description" to Gson().toJson(description),
                "data_coordinates" to listOf(mapOf("center" to "200,100", "data" to "40,40|360,40|360,160|40,160"))
            )
        }
    }

    val frameStickerCategories = (1..2).map { i ->
        mapOf(
            "id" to "frame_sticker_category_$i", "name" to "Frame stickers $i", "group" to "2", "priority" to i,
            "logo_url" to png("logo_frame_sticker_category_$i"),
            "logo_thumbnail_url" to png("logo_frame_sticker_category_$i"), "total_photo" to 3
        )
    }

    val frameStickers = frameStickerCategories.flatMapIndexed { c, category ->
        (1..3).map { i ->
            mapOf(
                "id" to (c * 100 + i).toLong(), "name" to "Frame sticker $i", "tag_id" to category["id"],
                "image_thumbnail_url" to png("frame_sticker_${c}_$i"), "zip_file_url" to zip("frame_sticker_${c}_$i", 1),
                "parent_width" to 256, "parent_height" to 256, "part_images_data" to emptyList<Any>()
            )
        }
    }

    val version = listOf(
        "background", "backgroundcategory", "font", "photo", "photocategory", "photosticker",
        "photostickercategory", "sticker", "stickercategory", "stickertext", "stickertextcategory", "user"
    ).associateWith { model ->
        mapOf("app_label" to "content", "model" to model, "last_updated_at" to 1, "publish_version" to "1")
    }
}
