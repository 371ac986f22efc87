/*
 * Keeps one static log level, set to LogLevel.DEFAULT when the class loads and read through
 * getLevel.
 */
package com.beltera.mcs;

import com.beltera.mcs.logger.BuildConfig$Exception;
import com.beltera.mcs.logger.LogLevel;

/**
 * Holds the SDK log level.
 */
class LogLevelHolder {
    private static LogLevel level;

    static {
        try {
            level = LogLevel.DEFAULT;
        } catch (BuildConfig$Exception e) {
        }
    }

    static LogLevel getLevel() {
        return level;
    }
}
