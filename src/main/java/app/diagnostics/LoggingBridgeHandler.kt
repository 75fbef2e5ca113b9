/*
 * Forwards java.util.logging records to the app Logger singleton. It maps the level through
 * LogLevelMapper and passes the logger name as tag, plus any thrown exception. Nothing is
 * buffered, so flush and close do nothing.
 */
package app.diagnostics

import java.util.logging.Handler
import java.util.logging.LogRecord

object LoggingBridgeHandler : Handler() {
    override fun publish(record: LogRecord) {
        val loggerName = record.loggerName
        val level = LogLevelMapper.mapLevel(record)
        val message = record.message

        val instance = Logger.Companion.instance
        instance.log(tag = loggerName, logLevel = level, message = message, t = record.thrown)
    }

    override fun flush() {}
    override fun close() {}
}
