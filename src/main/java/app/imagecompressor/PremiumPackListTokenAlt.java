package app.imagecompressor;

import com.velvirel.image_compressor.models.PremiumPackItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the same generic PremiumPackItem list type as PremiumPackListToken.
 */
public final class PremiumPackListTokenAlt extends TypeToken<List<? extends PremiumPackItem>> {
}
