/*
 * Holds an article record as public, mutable fields, all filled at once by the ten-argument
 * constructor and read or changed directly afterwards.
 */
package com.privovio.mobilebackend.valuek.variable;

import com.privovio.mobilebackend.model.Stock;

import java.util.Calendar;
import java.util.List;

public class OceanArticleInfo {
    //article id
    public long articleId;
    public String title;

    public String url;

    public Calendar newsTime;

    public int viewCount;
    public String sourceName;
    public List<Stock> tags;

    public int retweetCount;
    public int likeCount;

    public boolean hasLiked;

    /**
     * Stores the caller's tags list and newsTime Calendar by reference, so later changes to those
     * objects show through this instance; no argument is checked, so nulls are kept as given.
     */
    public OceanArticleInfo(long articleId, String title, String url, Calendar newsTime,
                            int viewCount, String sourceName, List<Stock> tags, int retweetCount,
                            int likeCount, boolean hasLiked) {
        this.articleId = articleId;
        this.title = title;
        this.url = url;

        this.newsTime = newsTime;
        this.viewCount = viewCount;
        this.sourceName = sourceName;
        this.tags = tags;

        this.retweetCount = retweetCount;
        this.likeCount = likeCount;

        this.hasLiked = hasLiked;
    }

}
