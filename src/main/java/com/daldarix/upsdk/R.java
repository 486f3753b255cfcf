package com.daldarix.upsdk;

public final class R {
}
