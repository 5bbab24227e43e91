/*
 * Serializable record of a registered machine: its composite key, display name, active flag,
 * timestamps and workstation state. Identity rests only on machinePK, so sets and maps treat two
 * records with the same key as one machine whatever their other fields.
 */
package com.mirinix.server.commons.beans

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.mirinix.server.rp.domain.client.WorkstationState

import java.io.Serializable

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class", defaultImpl = RegisteredMachine::class)
class RegisteredMachine: Serializable {

    var machinePK: MachinePK? = null

    var displayName: String = "Machine"

    var active: Boolean = false

    /**
     * Nullable, yet it defaults to 0 rather than null.
     */
    var createDate: Long? = 0

    var statusUpdateTimeInUTC : Long? = 0

    /**
     * A new record reports UNREACHABLE until a status is assigned.
     */
    var status : WorkstationState = WorkstationState.UNREACHABLE


    override fun toString(): String {
        return "RegisteredMachine(machinePK=$machinePK, displayName='$displayName', active=$active, createDate=$createDate, statusUpdateTimeInUTC=$statusUpdateTimeInUTC, status=$status)"
    }

    /**
     * Compares only machinePK, so name, state and times are ignored. Two records with null keys
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RegisteredMachine) return false
        return this.machinePK == other.machinePK
    }

    /**
     * Delegates to the key's hash, which matches equals. A null key gives 0.
     */
    override fun hashCode(): Int {
        return machinePK?.hashCode() ?: 0
    }

}
