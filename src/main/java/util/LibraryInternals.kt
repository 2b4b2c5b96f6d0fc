package util

// Copies of the internals of an older Koin (BeanDefinition.properties, Module(createdAtStart,
// override)) and of an unidentified renamed table class; Koin 3.1.6 has none of them and nothing
// calls these functions, so this file stays out of the build.

// Binary search of codePoint + 1 in z over the first y.size entries; returns the insertion point when absent.
fun K_2.findIndex(codePoint: Int): Int {
    val charCode = codePoint + 1
    var low = 0
    var high = y.size - 1

    while (low <= high) {
        val mid = (low + high) ushr 1 // safe from overflows
        val midVal = z[mid]

        if (midVal < charCode) {
            low = mid + 1
        } else if (midVal > charCode) {
            high = mid - 1
        } else {
            return if (mid < 0) mid.inv() else mid // key found
        }
    }

    return if (-(low + 1) < 0) (-(low + 1)).inv() else -(low + 1) // key not found
}

fun V6.a_2<*>.markViewModel() {
    h.a["isViewModel"] = true
}

fun createModule(moduleDeclaration: Y6.a_2.() -> Unit): Y6.a_2 {
    val module = Y6.a_2(false, false)
    module.moduleDeclaration()
    return module
}
