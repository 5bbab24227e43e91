/*
 * Jackson mapping error that carries the Kotlin constructor parameter left unset, plus an optional
 * parser or generator.
 */
package com.mirinix.com.fasterxml.jackson.module.kotlin

import com.fasterxml.jackson.databind.JsonMappingException
import java.io.Closeable
import kotlin.reflect.KParameter

class MissingKotlinParameterException(
        val parameter: KParameter,
        val processor: Closeable? = null,
        val msg: String
) : JsonMappingException(processor, msg)
