/*
 * Final and empty, so an instance carries nothing beyond its type and the class cannot be
 * subclassed.
 */
package com.quamedex.sgdql.zruhmvlfx.entity;

public final  class StopAudioEvent {
}
