/*
 * Gson type token that keeps the generic List of PremiumPackItem type for deserializing a JSON
 * array.
 */
package app.imagecompressor;

import com.velvirel.image_compressor.models.PremiumPackItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PremiumPackListToken extends TypeToken<List<? extends PremiumPackItem>> {
}
