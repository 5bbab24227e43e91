package com.mirinix.server.commons.beans;

/**
 * The UAF application a ChannelInfo belongs to.
 */
public class UAFApplication {
}
