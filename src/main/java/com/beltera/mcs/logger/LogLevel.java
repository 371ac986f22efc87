package com.beltera.mcs.logger;

/** The SDK's log levels. */
public enum LogLevel {
    DEFAULT
}
