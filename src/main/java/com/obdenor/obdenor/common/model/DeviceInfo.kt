/*
 * Describes the device; os defaults to "android" unless given.
 */
package com.obdenor.obdenor.common.model

data class DeviceInfo(val uuid: String,val androidInstallId:String, val name: String, val osVer: String, val model: String, val os: String = "android")
