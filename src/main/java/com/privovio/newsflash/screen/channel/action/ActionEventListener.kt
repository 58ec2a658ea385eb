package com.privovio.newsflash.screen.channel.action

/**
 * Listen action menu event
 */
interface ActionEventListener {
    /**
     * On action menu event
     *
     * @param actionEvent [ActionEvent]
     */
    fun onActionEvent(actionEvent: ActionEvent)
}
