package com.daldarix.upsdk;

public final class R$array {
    public static final int default_smiley_texts = 2131427328;
}
