package net.dorsara.brivaro.domain.dto

/** Event telling the "pick for me" screen that its gold-box order was placed. */
class PlaceOrderEvent
