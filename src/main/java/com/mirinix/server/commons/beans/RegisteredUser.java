package com.mirinix.server.commons.beans;

/**
 * The user a RegisteredUserDevice belongs to.
 */
public class RegisteredUser {
}
