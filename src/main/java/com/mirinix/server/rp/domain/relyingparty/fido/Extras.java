/*
 * Untyped map from string keys to arbitrary values; all behaviour comes from HashMap.
 */
package com.mirinix.server.rp.domain.relyingparty.fido;

import java.util.HashMap;

public class Extras extends HashMap<String, Object> {
}
