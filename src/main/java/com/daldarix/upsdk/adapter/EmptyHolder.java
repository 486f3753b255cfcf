/*
 * Empty holder type with no fields or behavior of its own.
 */
package com.daldarix.upsdk.adapter;

class EmptyHolder {
}
