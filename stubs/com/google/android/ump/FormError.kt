// Part of the User Messaging Platform stand-in (see UserMessagingPlatform).
package com.google.android.ump

class FormError(val errorCode: Int, val message: String) {
    object ErrorCode {
        const val INTERNAL_ERROR = 1
    }
}
