/*
 * Provides one shared factory that gives the cache a fresh TaskSerializer each time, so every
 * serializer holds its own task.
 */
package com.daldarix.upsdk.rice.libs.adsbase.download;

import com.daldarix.upsdk.rice.libs.adsbase.cache.entry.EntryExtension;
import com.daldarix.upsdk.rice.libs.adsbase.cache.entry.EntryExtensionProvider;

/**
 * Factory for the extension that assists in serializing download tasks
 */

public class TaskSerializerFactory extends EntryExtensionProvider {

    private static TaskSerializerFactory instance;

    public static synchronized TaskSerializerFactory getInstance() {
        try {
            if (instance == null) {
                instance = new TaskSerializerFactory();
            }
        } catch (Throwable e) {
        }
        return instance;
    }

    @Override
    protected EntryExtension provideExtension() {
        // A new instance on every call, so serializers are not shared between calls.
        return new TaskSerializer();
    }
}
