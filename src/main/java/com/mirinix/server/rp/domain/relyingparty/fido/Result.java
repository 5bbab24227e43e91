package com.mirinix.server.rp.domain.relyingparty.fido;

/**
 * The Result part of a FidoServerCompleteResponse; nothing here reads its contents.
 */
public class Result {
}
