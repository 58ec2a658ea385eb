// Stand-in for the maker's backend2 client (base): Gson reads and writes ULong as an unsigned number.
package com.privovio.backend2.base.model.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class ULongTypeAdapter : TypeAdapter<ULong>() {
    override fun write(out: JsonWriter, value: ULong?) {
        if (value == null) out.nullValue() else out.jsonValue(value.toString())
    }

    override fun read(reader: JsonReader): ULong? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return reader.nextString().toULong()
    }
}
