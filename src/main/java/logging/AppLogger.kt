package logging

import timber.log.Timber

/** The app's logger (also imported as logger.AppLogger, app.logging.AppLogger, xe.AppLogger), on Timber. */
object AppLogger {
    /** Also called as AppLogger.tree.debug(...). */
    @JvmStatic
    val tree get() = this

    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun error(msg: String, vararg args: Any?) = Timber.e(msg, *args)

    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logError(t: Throwable?) = Timber.e(t)
}
