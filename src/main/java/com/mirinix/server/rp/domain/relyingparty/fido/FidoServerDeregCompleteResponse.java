package com.mirinix.server.rp.domain.relyingparty.fido;

/**
 * The FIDO server's answer to a deregistration; nothing here reads its contents.
 */
public class FidoServerDeregCompleteResponse {
}
