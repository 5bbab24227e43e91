/*
 * Operations a workstation request names: DE_REGISTER and CANCEL_UNLOCK.
 */
package com.mirinix.server.rp.domain.device

enum class DeviceWorkstationOperation
{
    DE_REGISTER,
    CANCEL_UNLOCK
    ;
}
