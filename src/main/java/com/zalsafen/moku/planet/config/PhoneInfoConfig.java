package com.zalsafen.moku.planet.config;

/**
 * The phone information settings the SDK hands to PhoneModelUtils once the phone state permission
 * is granted.
 */
public class PhoneInfoConfig {
}
