/*
 * A sealed result type with success, error, package-expired and loading cases. Because R is
 * covariant, the cases typed Result2<Nothing> can be assigned to a Result2 of any type. Each data
 * case compares equal by its single field, so two SuccessResult values with equal data are equal.
 * LoadingResult is a single object and compares by identity.
 */
package np.com.androidtv.utils

sealed class Result2<out R> {
    class SuccessResult<out T>(val data: T) : Result2<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessResult<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // Null data hashes to 0, which agrees with equals treating two null values as equal.
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Success(data=$data)"
        }
    }

    class ErrorResult(val errorMessage: String?) : Result2<Nothing>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorResult) return false

            if (errorMessage != other.errorMessage) return false

            return true
        }

        override fun hashCode(): Int {
            // A null errorMessage hashes to 0, the same as an empty hash seed would, which keeps
            // equal errors hashing alike.
            return errorMessage?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Error(errorMessage=$errorMessage)"
        }
    }

    class PackageExpiredResult(val errorMessage: String) : Result2<Nothing>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PackageExpiredResult) return false

            if (errorMessage != other.errorMessage) return false

            return true
        }

        override fun hashCode(): Int {
            // errorMessage is non-null here, so no null fallback is needed.
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "PackageExpire(errorMessage=$errorMessage)"
        }
    }

    object LoadingResult : Result2<Nothing>()
}
