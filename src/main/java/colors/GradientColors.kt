package colors

import app.background3.GradientModel

private val presets = listOf(
    "#FF5F6D" to "#FFC371", "#2193B0" to "#6DD5ED", "#CC2B5E" to "#753A88", "#EE9CA7" to "#FFDDE1",
    "#42275A" to "#734B6D", "#BDC3C7" to "#2C3E50", "#DE6262" to "#FFB88C", "#06BEB6" to "#48B1BF",
    "#EB3349" to "#F45C43", "#DD5E89" to "#F7BB97", "#56AB2F" to "#A8E063", "#614385" to "#516395",
)

/** The gradients of the background picker's colour page, top to bottom, ids "gradient_0" on. */
fun gradientColorModels(): ArrayList<GradientModel> = ArrayList(presets.mapIndexed { index, (start, end) ->
    GradientModel(id = "gradient_$index", startColorHex = start, endColorHex = end, angle = 90)
})
