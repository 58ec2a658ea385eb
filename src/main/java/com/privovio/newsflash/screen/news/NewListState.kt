/*
 * Outcome of loading the news list: the items, an error code, or no authorization.
 */
package com.privovio.newsflash.screen.news

sealed class NewListState {
    class Success(val allDataList: List<NewsListViewData>) : NewListState()
    class Failure(val errorCode: Int) : NewListState()
    object NoAuth : NewListState()
}
