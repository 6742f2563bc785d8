package com.dorrivio.dorrivio_mobile.glance

import android.net.Uri

import com.google.gson.i_2
import com.google.gson.j_2
import com.google.gson.k_2
import com.google.gson.p_2
import com.google.gson.q_2
import com.google.gson.r_2

import java.lang.reflect.Type

/**
 * A Uri round-trips through JSON as its plain string. It is written with toString() and read back
 * with Uri.parse.
 */
object UriTypeAdapter :
    j_2<Uri>,
    r_2<Uri> {

    override fun deserialize(
        json: k_2,
        typeOfT: Type,
        context: i_2,
    ): Uri =
        Uri.parse(json.m())

    override fun serialize(
        src: Uri,
        typeOfSrc: Type,
        context: q_2,
    ): k_2 {
        return p_2(src.toString())
    }
}
