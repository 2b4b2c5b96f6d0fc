/*
 * Wraps each declaration object in a Koin Module. All thirteen are built together the first time
 * AppModules is accessed, because an object's properties are initialized with the object.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * Building a Module only records its definitions and runs no constructors. A definition takes
     * effect once its Module is loaded into Koin, and its get() calls resolve against the modules
     * loaded at that point.
     */
    val viewModelsModule: Module = module(moduleDeclaration = ViewModelsModule)
    val utilityModule: Module = module(moduleDeclaration = UtilityModule)
    val databaseModule: Module = module(moduleDeclaration = DatabaseModule)
    val imagePickerModule: Module = module(moduleDeclaration = ImagePickerModule)
    val imageDraraLioModule: Module = module(moduleDeclaration = ImageDraraLioModule)
    val textTemplateModule: Module = module(moduleDeclaration = TextTemplateModule)
    val stickerModule: Module = module(moduleDeclaration = StickerModule)
    val frameItemModule: Module = module(moduleDeclaration = FrameItemModule)
    val apiServiceModule: Module = module(moduleDeclaration = ApiServiceModule)
    val galleryModule: Module = module(moduleDeclaration = GalleryModule)
    val mainModule: Module = module(moduleDeclaration = MainModule)
    val viewImageModule: Module = module(moduleDeclaration = ViewImageModule)
    val collageImageModule: Module = module(moduleDeclaration = CollageImageModule)
}
