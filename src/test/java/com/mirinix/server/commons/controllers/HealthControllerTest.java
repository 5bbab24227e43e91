/*
 * Tests the health controller's three endpoints through a real annotation-configured Spring MVC
 * context. Build properties are injected as the first property source, so they take precedence
 * over any others. The tests check /ping, /health and the commit and branch map from /info,
 * including the fallback when a property is blank or absent.
 */
package com.mirinix.server.commons.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.MapPropertySource;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

class HealthControllerTest {

    /**
     * A minimal MVC configuration that imports only the controller under test.
     */
    @Configuration
    @EnableWebMvc
    @Import(HealthController.class)
    static class WebConfig {
    }

    /** Spring MVC over a real web application context whose Environment holds these properties. */
    private static MockMvc mvc(Map<String, Object> properties) {
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.setServletContext(new MockServletContext());
        // addFirst puts these properties ahead of the system and environment sources, so the test
        // values win.
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("build", properties));
        context.register(WebConfig.class);
        // The context must be refreshed before MockMvc is built on it.
        context.refresh();
        return MockMvcBuilders.webAppContextSetup(context).build();
    }

    private static String body(MockMvc mvc, String path) throws Exception {
        // Every request must answer 200 before its body is returned.
        return mvc.perform(get(path)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    private static Map<?, ?> info(MockMvc mvc) throws Exception {
        return new ObjectMapper().readValue(body(mvc, "/info"), Map.class);
    }

    @Test
    void pingHealthAndInfoAnswer() throws Exception {
        // A blank branch property is reported as "Unavailable", the same as a missing one; /health
        // answers with an empty body.
        MockMvc mvc = mvc(Map.of(HealthControllerKt.BUILD_INFO_GIT_COMMIT_PROP, "abc123", HealthControllerKt.BUILD_INFO_BRANCH_PROP, "  "));
        assertEquals("pong", body(mvc, "/ping"));
        assertEquals("", body(mvc, "/health"));
        assertEquals(Map.of("Commit", "abc123", "Branch", "Unavailable"), info(mvc));
    }

    @Test
    void infoSaysUnavailableWithoutBuildProperties() throws Exception {
        // With no build properties at all, both fields fall back to "Unavailable".
        assertEquals(Map.of("Commit", "Unavailable", "Branch", "Unavailable"), info(mvc(Map.of())));
    }
}
