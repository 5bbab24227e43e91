/*
 * Serves simple GET endpoints that let callers check that the service is up and read build
 * metadata. The /ping and /health handlers touch no state, while /info reads two build properties
 * from the injected Spring Environment. The env field is dereferenced with !!, so /info only works
 * once Spring has injected it.
 */
package com.mirinix.server.commons.controllers

import org.apache.commons.lang3.StringUtils
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.core.env.Environment
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.RestController

// Build info property keys
const val BUILD_INFO_GIT_COMMIT_PROP = "build.info.gitCommit"
const val BUILD_INFO_BRANCH_PROP = "build.info.branch"

@RestController
class HealthController {
    /**
     * Spring fills this after construction; it stays null until then.
     */
    @Autowired
    internal var env: Environment? = null

    @Deprecated("Duplicates /health", ReplaceWith("/health"))
    @GetMapping(value = ["/ping"])
    fun ping(): String {
        return "pong"
    }

    @GetMapping(value = ["/health"])
    fun myCustomCheck(): ResponseEntity<String> {
        // Sends 200 with an empty body; no dependency is checked.
        return ResponseEntity(HttpStatus.OK)
    }

    @GetMapping(value = ["/info"])
    fun info(): ResponseEntity<Map<String, String>> {
        // defaultIfBlank treats null, empty and whitespace-only values alike, so a property set to
        // "  " is reported as "Unavailable".
        val info: Map<String, String> = mapOf(
            "Commit" to StringUtils.defaultIfBlank(env!!.getProperty(BUILD_INFO_GIT_COMMIT_PROP), "Unavailable"),
            "Branch" to StringUtils.defaultIfBlank(env!!.getProperty(BUILD_INFO_BRANCH_PROP), "Unavailable"),
        )
        return ResponseEntity(info, HttpStatus.OK)
    }
}
