/*
 * Lets the object that holds a BrushStack hand it out through one getter.
 */
package app.editor.model;

import app.brush.BrushStack;

public interface BrushStackProvider {

    BrushStack getActionBrushStack();
}
