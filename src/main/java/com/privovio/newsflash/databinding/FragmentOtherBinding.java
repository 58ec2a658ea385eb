/*
 * Holds references into the view tree of the fragment_other layout, so callers can reach each
 * listed view without repeated lookups. The three-argument inflate builds the tree from that
 * resource, adds it to a parent when asked, and passes it to bind; bind can also be called alone
 * on a tree that already exists. bind resolves every listed ID below the root in a fixed order and
 * throws with the resource name of the first absent one. When all are found, it hands them and the
 * LinearLayout root to the private constructor. The resulting object holds no other state, and its
 * fields never change after construction.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class FragmentOtherBinding implements ViewBinding {
    /**
     * Root of the inflated tree, typed LinearLayout because bind casts the view it is given; it is
     * reached through getRoot rather than exposed as a field like the child views.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The public fields below are assigned once in the constructor and keep pointing at the views
     * bind found; a new inflate or bind call yields a separate object, not an update to this one.
     */
    @NonNull
    public final ConstraintLayout constraintLayout38;

    @NonNull
    public final ConstraintLayout constraintLayout39;

    @NonNull
    public final ConstraintLayout constraintLayout40;

    @NonNull
    public final ConstraintLayout constraintLayout41;

    @NonNull
    public final TextView enterMyChannelTextView;

    @NonNull
    public final TextView guestLogOutTextView;

    @NonNull
    public final ConstraintLayout guestRegistrationConstraintLayout;

    @NonNull
    public final TextView guestRegistrationTextView;

    /**
     * Typed Guideline, so the lookup in bind fails with ClassCastException if the view carrying
     * this ID is of another class.
     */
    @NonNull
    public final Guideline guideline91;

    @NonNull
    public final ConstraintLayout latestNewsConstraintLayout;

    /**
     * Typed as plain View, so any view class carrying this ID satisfies the lookup; the same holds
     * for the other divider fields.
     */
    @NonNull
    public final View latestNewsDivider;

    /**
     * One of four RecyclerView fields; this class only locates them and sets no adapter or layout
     * manager on any of them.
     */
    @NonNull
    public final RecyclerView latestNewsRecyclerView;

    @NonNull
    public final TextView latestNewsTextView;

    @NonNull
    public final ImageView logoImageView;

    @NonNull
    public final RecyclerView mainFeatureRecyclerView;

    @NonNull
    public final ImageView otherFragmentImageViewHeadImg;

    @NonNull
    public final TextView otherFragmentTextViewAccount;

    @NonNull
    public final TextView otherFragmentTextViewExpire;

    @NonNull
    public final TextView otherFragmentTextViewNickName;

    @NonNull
    public final TextView otherFragmentTextViewPosition;

    @NonNull
    public final TextView otherFragmentTextViewShoppingCoin;

    @NonNull
    public final ConstraintLayout otherItemsConstraintLayout;

    @NonNull
    public final View otherItemsDivider;

    @NonNull
    public final RecyclerView otherItemsRecyclerView;

    @NonNull
    public final TextView otherItemsTextView;

    @NonNull
    public final ConstraintLayout recommendToolsConstraintLayout;

    @NonNull
    public final View recommendToolsDivider;

    @NonNull
    public final RecyclerView recommendToolsRecyclerView;

    @NonNull
    public final TextView recommendToolsTextView;

    /**
     * These fields follow the same rule as the ones above: each must be present in the layout, or
     * bind throws before any binding is built.
     */
    @NonNull
    public final TextView textView248;

    @NonNull
    public final TextView textView249;

    @NonNull
    public final TextView textView250;

    @NonNull
    public final TextView textView251;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final View versionInfoDivider;

    @NonNull
    public final TextView versionNameTextView;

    /**
     * Takes the root, then every child view in the order the fields are declared. Many parameters
     * share a type, such as the TextViews, so a call that swaps two of them still compiles but
     * binds each field to the other's view.
     */
    private FragmentOtherBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout constraintLayout38, @NonNull ConstraintLayout constraintLayout39, @NonNull ConstraintLayout constraintLayout40, @NonNull ConstraintLayout constraintLayout41, @NonNull TextView enterMyChannelTextView, @NonNull TextView guestLogOutTextView, @NonNull ConstraintLayout guestRegistrationConstraintLayout, @NonNull TextView guestRegistrationTextView, @NonNull Guideline guideline91, @NonNull ConstraintLayout latestNewsConstraintLayout, @NonNull View latestNewsDivider, @NonNull RecyclerView latestNewsRecyclerView, @NonNull TextView latestNewsTextView, @NonNull ImageView logoImageView, @NonNull RecyclerView mainFeatureRecyclerView, @NonNull ImageView otherFragmentImageViewHeadImg, @NonNull TextView otherFragmentTextViewAccount, @NonNull TextView otherFragmentTextViewExpire, @NonNull TextView otherFragmentTextViewNickName, @NonNull TextView otherFragmentTextViewPosition, @NonNull TextView otherFragmentTextViewShoppingCoin, @NonNull ConstraintLayout otherItemsConstraintLayout, @NonNull View otherItemsDivider, @NonNull RecyclerView otherItemsRecyclerView, @NonNull TextView otherItemsTextView, @NonNull ConstraintLayout recommendToolsConstraintLayout, @NonNull View recommendToolsDivider, @NonNull RecyclerView recommendToolsRecyclerView, @NonNull TextView recommendToolsTextView, @NonNull TextView textView248, @NonNull TextView textView249, @NonNull TextView textView250, @NonNull TextView textView251, @NonNull TextView textView3, @NonNull View versionInfoDivider, @NonNull TextView versionNameTextView) {
        this.rootView = rootView;
        this.constraintLayout38 = constraintLayout38;
        this.constraintLayout39 = constraintLayout39;
        this.constraintLayout40 = constraintLayout40;
        this.constraintLayout41 = constraintLayout41;
        this.enterMyChannelTextView = enterMyChannelTextView;
        this.guestLogOutTextView = guestLogOutTextView;
        this.guestRegistrationConstraintLayout = guestRegistrationConstraintLayout;
        this.guestRegistrationTextView = guestRegistrationTextView;
        this.guideline91 = guideline91;
        this.latestNewsConstraintLayout = latestNewsConstraintLayout;
        this.latestNewsDivider = latestNewsDivider;
        this.latestNewsRecyclerView = latestNewsRecyclerView;
        this.latestNewsTextView = latestNewsTextView;
        this.logoImageView = logoImageView;
        this.mainFeatureRecyclerView = mainFeatureRecyclerView;
        this.otherFragmentImageViewHeadImg = otherFragmentImageViewHeadImg;
        this.otherFragmentTextViewAccount = otherFragmentTextViewAccount;
        this.otherFragmentTextViewExpire = otherFragmentTextViewExpire;
        this.otherFragmentTextViewNickName = otherFragmentTextViewNickName;
        this.otherFragmentTextViewPosition = otherFragmentTextViewPosition;
        this.otherFragmentTextViewShoppingCoin = otherFragmentTextViewShoppingCoin;
        this.otherItemsConstraintLayout = otherItemsConstraintLayout;
        this.otherItemsDivider = otherItemsDivider;
        this.otherItemsRecyclerView = otherItemsRecyclerView;
        this.otherItemsTextView = otherItemsTextView;
        this.recommendToolsConstraintLayout = recommendToolsConstraintLayout;
        this.recommendToolsDivider = recommendToolsDivider;
        this.recommendToolsRecyclerView = recommendToolsRecyclerView;
        this.recommendToolsTextView = recommendToolsTextView;
        this.textView248 = textView248;
        this.textView249 = textView249;
        this.textView250 = textView250;
        this.textView251 = textView251;
        this.textView3 = textView3;
        this.versionInfoDivider = versionInfoDivider;
        this.versionNameTextView = versionNameTextView;
    }

    /**
     * Satisfies ViewBinding by returning the root stored at bind time, the single view through
     * which the whole bound tree can be reached or attached.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the tree is built without parent layout params and is not attached, so
     * the caller must add getRoot to a container itself.
     */
    @NonNull
    public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent whenever attachToParent is true, because the parent is then used
     * directly for addView.
     */
    @NonNull
    public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, even when a parent is given. The parent only supplies
        // layout params, and the returned view stays the LinearLayout root that bind expects; with
        // attach true the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_other, parent, false);
        // Attaching here rather than through the inflater keeps the layout root as the value
        // passed to bind while still placing it in the parent when asked.
        if (attachToParent) {
            // addView with no index appends the root after any children the parent already has.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any inflated tree whose root is a LinearLayout and which holds every listed ID
     * below it. For example, calling it on a tree from another layout that lacks
     * constraintLayout38 throws at the first lookup, naming that ID.
     */
    @NonNull
    public static FragmentOtherBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block gives one exit for every failed lookup. Each step writes the ID it is
        // about to look up into id before the search, so after a break id names exactly the
        // missing view, and the lookups after it never run.
        missingId: {
            id = R.id.constraintLayout38;
            // findChildViewById searches the root's descendants and returns null when none has the
            // ID. Assigning the result to a typed local casts it, so a view of the wrong class
            // fails here with ClassCastException rather than returning null.
            ConstraintLayout constraintLayout38 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout38 == null) {
                break missingId;
            }

            id = R.id.constraintLayout39;
            ConstraintLayout constraintLayout39 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout39 == null) {
                break missingId;
            }

            id = R.id.constraintLayout40;
            ConstraintLayout constraintLayout40 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout40 == null) {
                break missingId;
            }

            id = R.id.constraintLayout41;
            ConstraintLayout constraintLayout41 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout41 == null) {
                break missingId;
            }

            id = R.id.enter_my_channel_textView;
            TextView enterMyChannelTextView = ViewBindings.findChildViewById(rootView, id);
            if (enterMyChannelTextView == null) {
                break missingId;
            }

            id = R.id.guest_log_out_textView;
            TextView guestLogOutTextView = ViewBindings.findChildViewById(rootView, id);
            if (guestLogOutTextView == null) {
                break missingId;
            }

            id = R.id.guest_registration_constraintLayout;
            ConstraintLayout guestRegistrationConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (guestRegistrationConstraintLayout == null) {
                break missingId;
            }

            id = R.id.guest_registration_textView;
            TextView guestRegistrationTextView = ViewBindings.findChildViewById(rootView, id);
            if (guestRegistrationTextView == null) {
                break missingId;
            }

            id = R.id.guideline91;
            Guideline guideline91 = ViewBindings.findChildViewById(rootView, id);
            if (guideline91 == null) {
                break missingId;
            }

            id = R.id.latest_news_constraintLayout;
            ConstraintLayout latestNewsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (latestNewsConstraintLayout == null) {
                break missingId;
            }

            id = R.id.latest_news_divider;
            // Looked up as plain View, so this step only checks that the ID exists, not the view's
            // class.
            View latestNewsDivider = ViewBindings.findChildViewById(rootView, id);
            if (latestNewsDivider == null) {
                break missingId;
            }

            id = R.id.latest_news_recyclerView;
            RecyclerView latestNewsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (latestNewsRecyclerView == null) {
                break missingId;
            }

            id = R.id.latest_news_textView;
            TextView latestNewsTextView = ViewBindings.findChildViewById(rootView, id);
            if (latestNewsTextView == null) {
                break missingId;
            }

            id = R.id.logo_imageView;
            ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }

            id = R.id.main_feature_recyclerView;
            RecyclerView mainFeatureRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mainFeatureRecyclerView == null) {
                break missingId;
            }

            id = R.id.otherFragment_imageView_HeadImg;
            ImageView otherFragmentImageViewHeadImg = ViewBindings.findChildViewById(rootView, id);
            if (otherFragmentImageViewHeadImg == null) {
                break missingId;
            }

            id = R.id.otherFragment_textView_account;
            TextView otherFragmentTextViewAccount = ViewBindings.findChildViewById(rootView, id);
            if (otherFragmentTextViewAccount == null) {
                break missingId;
            }

            id = R.id.otherFragment_textView_expire;
            TextView otherFragmentTextViewExpire = ViewBindings.findChildViewById(rootView, id);
            if (otherFragmentTextViewExpire == null) {
                break missingId;
            }

            id = R.id.otherFragment_textView_nick_name;
            TextView otherFragmentTextViewNickName = ViewBindings.findChildViewById(rootView, id);
            if (otherFragmentTextViewNickName == null) {
                break missingId;
            }

            id = R.id.otherFragment_textView_position;
            TextView otherFragmentTextViewPosition = ViewBindings.findChildViewById(rootView, id);
            if (otherFragmentTextViewPosition == null) {
                break missingId;
            }

            id = R.id.otherFragment_textView_shopping_coin;
            TextView otherFragmentTextViewShoppingCoin = ViewBindings.findChildViewById(rootView, id);
            if (otherFragmentTextViewShoppingCoin == null) {
                break missingId;
            }

            id = R.id.other_items_constraintLayout;
            ConstraintLayout otherItemsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (otherItemsConstraintLayout == null) {
                break missingId;
            }

            id = R.id.other_items_divider;
            View otherItemsDivider = ViewBindings.findChildViewById(rootView, id);
            if (otherItemsDivider == null) {
                break missingId;
            }

            id = R.id.other_items_recyclerView;
            RecyclerView otherItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (otherItemsRecyclerView == null) {
                break missingId;
            }

            id = R.id.other_items_textView;
            TextView otherItemsTextView = ViewBindings.findChildViewById(rootView, id);
            if (otherItemsTextView == null) {
                break missingId;
            }

            id = R.id.recommend_tools_constraintLayout;
            ConstraintLayout recommendToolsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendToolsConstraintLayout == null) {
                break missingId;
            }

            id = R.id.recommend_tools_divider;
            View recommendToolsDivider = ViewBindings.findChildViewById(rootView, id);
            if (recommendToolsDivider == null) {
                break missingId;
            }

            id = R.id.recommend_tools_recyclerView;
            RecyclerView recommendToolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recommendToolsRecyclerView == null) {
                break missingId;
            }

            id = R.id.recommend_tools_textView;
            TextView recommendToolsTextView = ViewBindings.findChildViewById(rootView, id);
            if (recommendToolsTextView == null) {
                break missingId;
            }

            // Lookups follow the order of the fields. When several IDs are absent, only the first
            // in this order is reported, so reordering the steps changes which name the exception
            // shows.
            id = R.id.textView248;
            TextView textView248 = ViewBindings.findChildViewById(rootView, id);
            if (textView248 == null) {
                break missingId;
            }

            id = R.id.textView249;
            TextView textView249 = ViewBindings.findChildViewById(rootView, id);
            if (textView249 == null) {
                break missingId;
            }

            id = R.id.textView250;
            TextView textView250 = ViewBindings.findChildViewById(rootView, id);
            if (textView250 == null) {
                break missingId;
            }

            id = R.id.textView251;
            TextView textView251 = ViewBindings.findChildViewById(rootView, id);
            if (textView251 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.version_info_divider;
            View versionInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (versionInfoDivider == null) {
                break missingId;
            }

            id = R.id.version_name_textView;
            // Last lookup; once it succeeds, every value passed on is non-null, which matches the
            // @NonNull annotations on the fields.
            TextView versionNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (versionNameTextView == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The argument list must match the
            // constructor's parameter order one to one, and the cast fails with ClassCastException
            // if the root is not a LinearLayout.
            return new FragmentOtherBinding((LinearLayout) rootView, constraintLayout38,
                    constraintLayout39, constraintLayout40, constraintLayout41, enterMyChannelTextView,
                    guestLogOutTextView, guestRegistrationConstraintLayout, guestRegistrationTextView,
                    guideline91, latestNewsConstraintLayout, latestNewsDivider, latestNewsRecyclerView,
                    latestNewsTextView, logoImageView, mainFeatureRecyclerView,
                    otherFragmentImageViewHeadImg, otherFragmentTextViewAccount,
                    otherFragmentTextViewExpire, otherFragmentTextViewNickName,
                    otherFragmentTextViewPosition, otherFragmentTextViewShoppingCoin,
                    otherItemsConstraintLayout, otherItemsDivider, otherItemsRecyclerView,
                    otherItemsTextView, recommendToolsConstraintLayout, recommendToolsDivider,
                    recommendToolsRecyclerView, recommendToolsTextView, textView248, textView249,
                    textView250, textView251, textView3, versionInfoDivider, versionNameTextView);
        }
        // The String local may share the label's name because Java keeps statement labels and
        // variables in separate namespaces; getResourceName turns the numeric ID left in id into
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if version_name_textView is absent while all earlier IDs are present, the
        // message ends with the resource name for version_name_textView. Throwing instead of
        // returning a partial binding means callers never see a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
