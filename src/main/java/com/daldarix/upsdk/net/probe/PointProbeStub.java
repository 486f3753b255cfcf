package com.daldarix.upsdk.net.probe;

/**
 * Empty package-private class with no members or behavior.
 */
class PointProbeStub {
}
