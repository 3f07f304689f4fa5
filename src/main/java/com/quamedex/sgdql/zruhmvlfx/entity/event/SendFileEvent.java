/*
 * Event describing one file-transfer step: a TransmissionType plus an optional item position.
 */
package com.quamedex.sgdql.zruhmvlfx.entity.event;

/**
 * 发送文件事件
 *
 */

public class SendFileEvent {

	/**
	 * Stays -1 when built from a type alone; the int-only constructor assumes SENDING.
	 */
	private int position = -1;
	private final TransmissionType type;

	public SendFileEvent(int position) {
		this.type = TransmissionType.SENDING;
		this.position = position;
	}

	public SendFileEvent(int position, TransmissionType type) {
		this.type = type;
		this.position = position;
	}

	public SendFileEvent(TransmissionType type) {
		this.type = type;
	}

	public int getPosition() {
		return position;
	}

	public TransmissionType getType() {
		return type;
	}

}
