/*
 * Lets Gson convert android.net.Uri to and from a plain JSON string. deserialize uses Uri.parse on
 * the element's string and serialize writes Uri.toString(), so a value round-trips through its
 * text form.
 */
package com.dorrivio.dorrivio_mobile.glance

import android.net.Uri

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

object UriTypeAdapter :
    JsonDeserializer<Uri>,
    JsonSerializer<Uri> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Uri =
        Uri.parse(json.asString)

    override fun serialize(
        src: Uri,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        return JsonPrimitive(src.toString())
    }
}
