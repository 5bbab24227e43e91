/*
 * Declares fourteen request states. Declaration order fixes ordinal() and compareTo, so inserting
 * or reordering constants changes both.
 */
package com.mirinix.server.rp.domain.client;

public enum RequestState{
	REQUEST_INIT,
	REQUEST_SENT,
	SETUP_INIT_START,
	SETUP_INIT_COMPLETE,
	SETUP_COMPLETE_START,
	SETUP_COMPLETE,
	SETUP_DONE,
	INITIATED,
	INITIATED_RESPONSE,
	COMPLETED_INIT,
	COMPLETED,
	REGISTRATION_DONE,
	CANCELED,
	FAILED,
}
