/*
 * Marks a content layer as an image source without adding members.
 */
package app.editor.model;

public interface ImageSource extends ContentLayer {
}
