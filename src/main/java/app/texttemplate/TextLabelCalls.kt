package app.texttemplate

import app.model.TextLabelModel
import com.valdaza.minebex.widget.controlleredit.controllerstep2.textcontroller.subcontroller.model.TextLabelFactory

/** The label templates bundled in the assets, under the template list's name. */
internal fun TextLabelFactory.createLabels(): ArrayList<TextLabelModel> = getAllTextLabel()
