package graphics

internal sealed class NativePathLoader {

    private companion object {

        /**
         * If the library is missing, class initialization fails with UnsatisfiedLinkError.
         */
        init {
            // Loads the native path library when the class is first initialized.
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
