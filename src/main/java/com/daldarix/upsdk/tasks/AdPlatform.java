/*
 * Ad networks that a TaskRecord can be tagged with through setPlatform.
 */
package com.daldarix.upsdk.tasks;

public enum AdPlatform {
    YOUMI,
    DIANJOY,
    DOW,
    DIANRU;

    private AdPlatform() {
    }
}
