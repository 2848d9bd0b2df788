package app.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

/**
 * Log tag for this file, built with the WorkManager logger prefix so its entries share the
 * library's tag scheme.
 */
private val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

fun getTag(): String = tag

/**
 * Completes the given future with Result.success(); the return value is whatever set reports.
 */
fun isSuccess(future: SettableFuture<ListenableWorker.Result>) = setSuccess(future)
/**
 * Completes the given future with Result.failure(); the return value is whatever set reports.
 */
fun isFailure(future: SettableFuture<ListenableWorker.Result>) = setFailure(future)

private fun setSuccess(future: SettableFuture<ListenableWorker.Result>) = future.set(ListenableWorker.Result.success())
private fun setFailure(future: SettableFuture<ListenableWorker.Result>) = future.set(ListenableWorker.Result.failure())
