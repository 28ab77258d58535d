/*
 * Holds two style resource IDs, 0x7F140157 and 0x7F14030E, both of type byte 0x14.
 */
package com.fentedex.baselib;

public final class R$style {
    public static final int NormalDialog = 2132017495;
    public static final int WebProtocolTextAlignment = 2132017934;

    private R$style() {
    }
}
