/*
 * Extends ArrayList without adding members, so callers use the usual list operations to add, read
 * and count assertions.
 */
package com.mirinix.server.rp.domain.relyingparty.fido.lists;

import com.mirinix.server.rp.domain.relyingparty.fido.AssertionScheme;

import java.util.ArrayList;

/**
 * The assertions of a UAF response, each an encoded assertion and its scheme.
 */
public class AssertionList extends ArrayList<AssertionList.Assertion> {

    /**
     * Static, so entries can be built without a list; both fields stay null until set.
     */
    public static class Assertion {
        private String assertion;
        private AssertionScheme assertionScheme;

        public String getAssertion() {
            return assertion;
        }

        public void setAssertion(String assertion) {
            this.assertion = assertion;
        }

        public AssertionScheme getAssertionScheme() {
            return assertionScheme;
        }

        public void setAssertionScheme(AssertionScheme assertionScheme) {
            this.assertionScheme = assertionScheme;
        }
    }
}
