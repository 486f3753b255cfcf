/*
 * Package-private class with no members and no behaviour of its own.
 */
package com.daldarix.upsdk.net.probe;

class TaskQueueStub {
}
