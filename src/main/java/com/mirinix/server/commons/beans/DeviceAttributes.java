package com.mirinix.server.commons.beans;

/**
 * Attributes a device reports about itself; nothing here reads them.
 */
public class DeviceAttributes {
}
