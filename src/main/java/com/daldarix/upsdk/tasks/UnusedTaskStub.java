/*
 * Declares an empty package-private class with no fields, methods or constructors.
 */
package com.daldarix.upsdk.tasks;

class UnusedTaskStub {
}
