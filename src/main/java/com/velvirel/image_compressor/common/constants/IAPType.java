package com.velvirel.image_compressor.common.constants;

/** The kind of premium pack: subscription lengths, the one-time lifetime pack, or unknown. */
public enum IAPType {
    MONTHLY, QUARTER, HALF_YEARLY, YEARLY, LIFE_TIME, NONE
}
