/*
 * Splits Kotlin's single resumeWith callback into resume for a success value and
 * resumeWithException for a failure, so subclasses implement two plain callbacks.
 */
package com.belsaren.mango.tubeflim.utils

abstract class Continuation<T> : kotlin.coroutines.Continuation<T> {

    override fun resumeWith(result: Result<T>) {
        result.exceptionOrNull()?.run {
            resumeWithException(this)
        } ?: resume(result.getOrNull() as T)
    }

    abstract fun resume(value: T)

    abstract fun resumeWithException(exception: Throwable)
}
