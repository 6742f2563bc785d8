package com.dorrivio.dorrivio_mobile.glance

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * A Date in JSON is ISO-8601 text as the phone app's DateTime.toIso8601String() writes it: local
 * time, or UTC ending in Z, with milliseconds or microseconds. It is written back in local time.
 */
object DateSerializer : JsonSerializer<Date>, JsonDeserializer<Date> {
    private val localFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        val text = json.asString
        val instant = if (text.endsWith("Z")) {
            Instant.parse(text)
        } else {
            LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant()
        }
        return Date.from(instant)
    }

    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(localFormat.format(src.toInstant().atZone(ZoneId.systemDefault())))
}
