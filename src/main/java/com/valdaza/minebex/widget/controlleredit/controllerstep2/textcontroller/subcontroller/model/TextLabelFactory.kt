/*
 * Builds the list of text label models from bundled assets. It first parses a JSON asset of
 * per-label spacing info. It then lists the label image folder and creates one centred model for
 * each file whose lowercased name ends with an accepted extension, attaching the spacing entry
 * with the same name or a default one. If the JSON fails to parse, the info list is empty and
 * every label gets the default. If listing the folder throws, the models collected so far are
 * returned.
 */
package com.valdaza.minebex.widget.controlleredit.controllerstep2.textcontroller.subcontroller.model

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.valdaza.minebex.MyApplication
import app.model.Alignment
import app.model.TextLabelModel
import util.CommonUtils
import app.util3.TimestampCache
import app.util3.AppUtils.getGson
import java.util.Locale

object TextLabelFactory {

    @JvmStatic
    fun getAllTextLabel(): ArrayList<TextLabelModel> {
        val assetManager = MyApplication.instance.applicationContext.assets
        val content = CommonUtils.readAssetFile(assetManager, "textpaint/labelimage/label_json")
        val labelSpaceInfoList: List<TextLabelModel.LabelSpaceInfo> = try {
            // The anonymous TypeToken keeps the generic List element type, which would otherwise
            // be erased at runtime.
            getGson().fromJson(content, object :
                TypeToken<List<TextLabelModel.LabelSpaceInfo>>() {}.type)
        } catch (e: Exception) {
            Log.d("TextLabelFactory", "getAllTextLabel: $e")
            ArrayList()
        }
        val models = ArrayList<TextLabelModel>()

        try {
            val names = assetManager.list("textpaint/labelimage")
            if (names != null && !names.isEmpty()) {
                for (n in names) {
                    for (extension in arrayOf("jpg", "png", "gif", "jpeg", "jpeg", "webp", "svg")) {
                        if (n.lowercase(Locale.getDefault()).endsWith(extension)) {
                            // The name match is exact and case-sensitive. For example, "Star.PNG"
                            // passes the lowercased extension check but only finds spacing info
                            // listed as "Star.PNG".
                            val labelSpaceInfo = labelSpaceInfoList.find { it.getName() == n } ?: TextLabelModel.LabelSpaceInfo()
                            models.add(
                                TextLabelModel(
                                    labelId = n,
                                    labelPath = "file:///android_asset/textpaint/labelimage/$n",
                                    thumbnailPath = "textpaint/labelimage/$n",
                                    labelSpaceInfo = labelSpaceInfo,
                                    alignment = Alignment.ALIGN_CENTER
                                )
                            )
                            // Stops at the first matching extension, so each file adds at most one
                            // model.
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The error is only read here; nothing is reported.
            TimestampCache.timestamps
            e.message
        }

        return models
    }
}
