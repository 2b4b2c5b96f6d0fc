/*
 * Makes SkeletonItem another name for nativead.ToolbarController in this package.
 */
package com.valdaza.minebex.skeleton

typealias SkeletonItem = nativead.ToolbarController
