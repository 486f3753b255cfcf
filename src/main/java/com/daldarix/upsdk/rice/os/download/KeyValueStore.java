/*
 * Singleton in-memory store with five separate tables (strings, type, flag, count, level), each
 * keyed by the hashCode of a String key. The int-key overloads first turn the key into its decimal
 * string, so setFlag(5, x) and setFlag("5", x) write the same slot. Two different keys with equal
 * hash codes share a slot and overwrite each other. Nothing is saved beyond the life of the
 * instance.
 */
package com.daldarix.upsdk.rice.os.download;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * 以键的 hashCode 为索引的内存键值存储.
 */
class KeyValueStore {
	private SparseArray stringValues;
	private SparseIntArray typeValues;
	private SparseIntArray flagValues;
	private SparseIntArray countValues;
	private SparseIntArray levelValues;
	/**
	 * Created lazily on the first getInstance call.
	 */
	private static KeyValueStore instance;

	private KeyValueStore() {
		super();
		this.stringValues = new SparseArray();
		this.typeValues = new SparseIntArray();
		this.flagValues = new SparseIntArray();
		this.countValues = new SparseIntArray();
		this.levelValues = new SparseIntArray();
	}

	static KeyValueStore getInstance() {
		if (instance == null) {
			instance = new KeyValueStore();
		}
		return instance;
	}

	/**
	 * 获取指定的值。基于key为int型类型
	 */
	public int getLevel(int key) {
		// For example, key 5 becomes "5", whose hash code is 53, and that is the slot read.
		return this.getLevel(String.valueOf(key));
	}

	/**
	 * 获取指定的值。基于key为int型类型
	 */
	public int getCount(int key) {
		return this.getCount(String.valueOf(key));
	}

	/**
	 * 获取指定的值。基于key为int型类型
	 */
	public int getFlag(int key) {
		return this.getFlag(String.valueOf(key));
	}

	/**
	 * 获取指定的值。基于key为int型类型
	 */
	public int getType(int key) {
		return this.getType(String.valueOf(key));
	}

	public void setLevel(int key, int value) {
		this.setLevel(String.valueOf(key), value);
	}

	public void setCount(int key, int value) {
		this.setCount(String.valueOf(key), value);
	}

	public void setFlag(int key, int value) {
		this.setFlag(String.valueOf(key), value);
	}

	public void setType(int key, int value) {
		this.setType(String.valueOf(key), value);
	}

	/**
	 * 获取指定的值。基于key为String类型
	 */
	public int getLevel(String key) {
		// A key that was never set reads as 0, and a null key throws NullPointerException.
		return this.levelValues.get(key.hashCode());
	}

	/**
	 * 获取指定的值。基于key为String类型
	 */
	public int getCount(String key) {
		return this.countValues.get(key.hashCode());
	}

	/**
	 * 获取指定的值。基于key为String类型
	 */
	public int getFlag(String key) {
		return this.flagValues.get(key.hashCode());
	}

	/**
	 * 获取指定的值。基于key为String类型
	 */
	public int getType(String key) {
		return this.typeValues.get(key.hashCode());
	}

	public void setLevel(String key, int value) {
		this.levelValues.put(key.hashCode(), value);
	}

	public void setCount(String key, int value) {
		this.countValues.put(key.hashCode(), value);
	}

	public void setFlag(String key, int value) {
		this.flagValues.put(key.hashCode(), value);
	}

	public void setType(String key, int value) {
		this.typeValues.put(key.hashCode(), value);
	}

	/**
	 * 获取指定的String值。基于key为String类型
	 */
	public String getStringValue(String key) {
		// Returns null when nothing is stored under the key's hash code.
		return (String) this.stringValues.get(key.hashCode());
	}

	public void setStringValue(String key, String value) {
		this.stringValues.put(key.hashCode(), value);
	}

	/**
	 * Stores the int as decimal text, so getStringValue later returns "42" for 42.
	 */
	public void setStringValue(String key, int value) {
		this.setStringValue(key, String.valueOf(value));
	}

}
