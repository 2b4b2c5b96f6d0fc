package app.rating

/** ClickHandler under the name the unlock dialog uses: type 2 is (Context, ImageDialog). */
typealias ContextClickDispatcher = ClickHandler
