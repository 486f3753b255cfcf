/*
 * Serializable holder for a single int value with a getter and setter.
 */
package com.daldarix.upsdk.model;

import java.io.Serializable;

public class CountInfo implements Serializable {
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
