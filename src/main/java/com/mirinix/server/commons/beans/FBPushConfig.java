package com.mirinix.server.commons.beans;

/**
 * Firebase push settings, one entry of PushConfigsContainerBean.
 */
public class FBPushConfig {
}
