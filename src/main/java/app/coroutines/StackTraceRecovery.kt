package app.coroutines

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

import stackframes.StackFrameFactory

private val debugStackTraceElement: StackTraceElement =
    StackFrameFactory().createFrame()

/**
 * Falls back to the fixed class name if the reflective lookup throws.
 */
private val baseContinuationClassName = runCatching {
    BaseContinuationImpl::class.java.canonicalName
}.getOrDefault("kotlin.coroutines.jvm.internal.BaseContinuationImpl")

// The enclosing class of an object declared here is the class holding this file's top-level members.
private val stackTraceRecoveryClassName = runCatching {
    // A throwing lookup yields the fixed fallback name instead.
    object {}.javaClass.enclosingClass.canonicalName
}.getOrDefault("kotlinx.coroutines.internal.StackTraceRecoveryKt")

@Suppress("NOTHING_TO_INLINE")
internal inline fun <E : Throwable> E.unwrapRecovered(): E =
   this
