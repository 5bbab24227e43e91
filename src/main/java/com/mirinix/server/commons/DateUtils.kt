/*
 * Current-time helpers in UTC that return epoch milliseconds or a SQL Timestamp built from those
 * milliseconds.
 */
package com.mirinix.server.commons

import java.sql.Timestamp
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Milliseconds come from whole epoch seconds times 1000, so the sub-second part is dropped. For
 * example, 12:00:00.750 gives a value ending in 000.
 */
fun utcNow() = ZonedDateTime.now(ZoneId.of("UTC")).toEpochSecond() * 1000
/**
 * Adds whole calendar years in UTC before truncating to seconds. A Feb 29 start lands on Feb 28 in
 * a non-leap year.
 */
fun utcNowPlusYears(years: Long) = ZonedDateTime.now(ZoneId.of("UTC")).plusYears(years).toEpochSecond() * 1000

fun utcNowAsTimestamp() = Timestamp(utcNow())
fun utcNowPlusYearsAsTimestamp(years: Long) = Timestamp(utcNowPlusYears(years))
