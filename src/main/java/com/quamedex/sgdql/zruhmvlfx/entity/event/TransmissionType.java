/*
 * Four transfer states: sending, progress, success and fail.
 */
package com.quamedex.sgdql.zruhmvlfx.entity.event;

public enum TransmissionType {
	SENDING, PROGRESS, SUCCESS, FAIL
}
