/*
 * Wraps the view tree of the fragment_news_list layout. inflate builds the tree from that resource
 * and passes it to bind. bind looks up the empty-list text container and the list RecyclerView
 * below the root and stores them, with the FrameLayout root, in one binding object. Callers reach
 * the child views through the public final fields and the root through getRoot.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class FragmentNewsListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout linearLayoutNoArticleText;

    @NonNull
    public final RecyclerView newsListRecyclerView;

    private FragmentNewsListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearLayoutNoArticleText, @NonNull RecyclerView newsListRecyclerView) {
        this.rootView = rootView;
        this.linearLayoutNoArticleText = linearLayoutNoArticleText;
        this.newsListRecyclerView = newsListRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params, and the returned
        // view stays the layout root; with attach true the inflater would return the parent, which
        // bind would then search and cast.
        View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is written before each lookup, so after a break it names the first view that was not
        // found, and later lookups are skipped.
        missingId: {
            id = R.id.linearLayout_no_article_text;
            LinearLayout linearLayoutNoArticleText = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutNoArticleText == null) {
                break missingId;
            }

            id = R.id.news_list_recyclerView;
            RecyclerView newsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (newsListRecyclerView == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a FrameLayout.
            return new FragmentNewsListBinding((FrameLayout) rootView, linearLayoutNoArticleText,
                    newsListRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
