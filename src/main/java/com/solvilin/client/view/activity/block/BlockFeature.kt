package com.solvilin.client.view.activity.block

/** The four block tabs; value is the feature's name at the backend. */
enum class BlockFeature(val value: String) {
    Training("training"),
    Recovery("recovery"),
    Game("game"),
    Technique("technique")
}
