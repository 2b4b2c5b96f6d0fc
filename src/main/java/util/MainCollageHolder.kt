package util

/** The app-wide holder of the main collage screen's state; one instance, made on first use. */
class MainCollageHolder private constructor() {
    companion object {
        @Volatile
        private var instance: MainCollageHolder? = null

        fun getInstance(): MainCollageHolder =
            instance ?: synchronized(this) { instance ?: MainCollageHolder().also { instance = it } }
    }
}
