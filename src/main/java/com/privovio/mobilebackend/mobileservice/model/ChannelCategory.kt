/*
 * Channel categories keyed by string codes; most codes are powers of two, except 0, 6, 101 and
 * 601.
 */
package com.privovio.mobilebackend.mobileservice.model

enum class ChannelCategory(val value: String) {
    All("0"),
    Finance("1"),
    Entertainment("2"),
    Technology("4"),
    Favorite("6"),
    Food("8"),
    Other("16"),
    Recreation("32"), //消遣
    News("64"),
    People("101"),
    Travel("128"),
    Sport("256"),
    Political("512"),//政治
    Signal("601"),//訊號
}
