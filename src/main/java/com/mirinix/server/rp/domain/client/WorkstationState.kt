/*
 * Lists the states a workstation can report through StatusMsg.
 */
package com.mirinix.server.rp.domain.client

import io.swagger.annotations.ApiModel

@ApiModel
enum class WorkstationState {
    LOCKED,
    UNLOCKED,
    UNREACHABLE,
    UNREGISTERED,
    NO_SESSION,
    ASLEEP,
    SHUTDOWN
}
