/*
 * Holds one FrameItem together with a category id string, both fixed at construction.
 */
package app.frame.task

import app.frame4.FrameItem

class CategorizedFrame(
    val frame: FrameItem,
    val categoryId: String,
)
