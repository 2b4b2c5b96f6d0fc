package app.background3

import colors.gradientColorModels

/** The gradients that the gradient picker lists: the colour page's presets. */
object GradientRepository {
    fun getGradients(): ArrayList<GradientModel> = gradientColorModels()
}
