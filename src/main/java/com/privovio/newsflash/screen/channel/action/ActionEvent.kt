package com.privovio.newsflash.screen.channel.action

/**
 * View personal channel action event
 */
enum class ActionEvent {
    /**
     * Block user
     */
    BlockUser,

    /**
     * View block list
     */
    ViewBlockList
}
