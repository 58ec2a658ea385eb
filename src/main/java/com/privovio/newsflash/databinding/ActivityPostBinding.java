/*
 * Holds typed references to the views of the activity_post layout, whose root is a LinearLayout,
 * so callers reach each child through a final field instead of repeated id lookups. Both inflate
 * overloads inflate R.layout.activity_post and pass the resulting root to bind. bind finds every
 * required child by id and only then calls the private constructor, so any instance that exists
 * has all of its fields set. If any id is absent under the root, bind throws a
 * NullPointerException naming that id and no instance is created. The binding keeps no state
 * besides the view references it was built with.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

/**
 * Implements ViewBinding by returning the LinearLayout root from getRoot. The view fields are
 * public and final, so callers read them directly but cannot swap one after bind has run.
 */
public final class ActivityPostBinding implements ViewBinding {
    /**
     * Kept private and typed as LinearLayout. bind casts the passed view to this type, so a root
     * of any other class fails with ClassCastException before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field holds the child that bind found under the matching R.id; this one comes
     * from R.id.add_image_constraintLayout. The declared type is the type the lookup result is
     * assigned to, so a view of another class with that id fails at the assignment in bind.
     */
    @NonNull
    public final ConstraintLayout addImageConstraintLayout;

    @NonNull
    public final ImageView addImageImageView;

    @NonNull
    public final TextView addImageTextView;

    @NonNull
    public final ConstraintLayout addVideoConstraintLayout;

    @NonNull
    public final ImageView addVideoImageView;

    @NonNull
    public final ConstraintLayout addVideoInputConstraintLayout;

    @NonNull
    public final TextView addVideoTextView;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final ConstraintLayout bottomOptionsConstraintLayout;

    @NonNull
    public final ImageView clearVideoInputImageView;

    @NonNull
    public final EditText contentEditText;

    @NonNull
    public final TextView copiedTextTextView;

    @NonNull
    public final ConstraintLayout imagePreviewConstraintLayout;

    /**
     * Typed as plain View, like lockAddVideoView and view48 to view51. Only View methods such as
     * visibility or click listeners are reachable on it without a cast.
     */
    @NonNull
    public final View lockAddImageView;

    @NonNull
    public final View lockAddVideoView;

    @NonNull
    public final ConstraintLayout pasteCopiedTextConstraintLayout;

    @NonNull
    public final TextView pasteCopiedTextTextView;

    @NonNull
    public final TextView postTextView;

    @NonNull
    public final ImageView preview1ImageView;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call on
     * this field shows or hides all of them together. The layout decides which views those are;
     * the same holds for preview3Group.
     */
    @NonNull
    public final Group preview2Group;

    @NonNull
    public final ImageView preview2ImageView;

    @NonNull
    public final Group preview3Group;

    @NonNull
    public final ImageView preview3ImageView;

    @NonNull
    public final ImageView removePreview1ImageView;

    @NonNull
    public final ImageView removePreview2ImageView;

    @NonNull
    public final ImageView removePreview3ImageView;

    @NonNull
    public final ImageView removeVideoImageView;

    /**
     * The binding sets neither an adapter nor a layout manager on this RecyclerView. The caller
     * must supply both before any items appear.
     */
    @NonNull
    public final RecyclerView tagRecyclerView;

    @NonNull
    public final TextView textView37;

    @NonNull
    public final EditText videoInputEditText;

    @NonNull
    public final TextView videoInputFinishTextView;

    @NonNull
    public final ConstraintLayout videoPreviewConstraintLayout;

    @NonNull
    public final ImageView videoPreviewImageView;

    @NonNull
    public final View view48;

    @NonNull
    public final View view49;

    @NonNull
    public final View view50;

    @NonNull
    public final View view51;

    /**
     * Private, so bind is the only way to get an instance, which keeps the guarantee that every
     * argument passed its null check. The arguments are positional and many share a type. If this
     * order changes, the call at the end of bind must change in the same way, or views land in the
     * wrong fields with no compile error.
     */
    private ActivityPostBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout addImageConstraintLayout, @NonNull ImageView addImageImageView,
            @NonNull TextView addImageTextView, @NonNull ConstraintLayout addVideoConstraintLayout,
            @NonNull ImageView addVideoImageView, @NonNull ConstraintLayout addVideoInputConstraintLayout,
            @NonNull TextView addVideoTextView, @NonNull ImageView backImageView,
            @NonNull ConstraintLayout bottomOptionsConstraintLayout,
            @NonNull ImageView clearVideoInputImageView, @NonNull EditText contentEditText,
            @NonNull TextView copiedTextTextView,
            @NonNull ConstraintLayout imagePreviewConstraintLayout, @NonNull View lockAddImageView,
            @NonNull View lockAddVideoView,
            @NonNull ConstraintLayout pasteCopiedTextConstraintLayout,
            @NonNull TextView pasteCopiedTextTextView, @NonNull TextView postTextView,
            @NonNull ImageView preview1ImageView, @NonNull Group preview2Group,
            @NonNull ImageView preview2ImageView, @NonNull Group preview3Group,
            @NonNull ImageView preview3ImageView, @NonNull ImageView removePreview1ImageView,
            @NonNull ImageView removePreview2ImageView, @NonNull ImageView removePreview3ImageView,
            @NonNull ImageView removeVideoImageView, @NonNull RecyclerView tagRecyclerView,
            @NonNull TextView textView37, @NonNull EditText videoInputEditText,
            @NonNull TextView videoInputFinishTextView,
            @NonNull ConstraintLayout videoPreviewConstraintLayout,
            @NonNull ImageView videoPreviewImageView, @NonNull View view48, @NonNull View view49,
            @NonNull View view50, @NonNull View view51) {
        this.rootView = rootView;
        this.addImageConstraintLayout = addImageConstraintLayout;
        this.addImageImageView = addImageImageView;
        this.addImageTextView = addImageTextView;
        this.addVideoConstraintLayout = addVideoConstraintLayout;
        this.addVideoImageView = addVideoImageView;
        this.addVideoInputConstraintLayout = addVideoInputConstraintLayout;
        this.addVideoTextView = addVideoTextView;
        this.backImageView = backImageView;
        this.bottomOptionsConstraintLayout = bottomOptionsConstraintLayout;
        this.clearVideoInputImageView = clearVideoInputImageView;
        this.contentEditText = contentEditText;
        this.copiedTextTextView = copiedTextTextView;
        this.imagePreviewConstraintLayout = imagePreviewConstraintLayout;
        this.lockAddImageView = lockAddImageView;
        this.lockAddVideoView = lockAddVideoView;
        this.pasteCopiedTextConstraintLayout = pasteCopiedTextConstraintLayout;
        this.pasteCopiedTextTextView = pasteCopiedTextTextView;
        this.postTextView = postTextView;
        this.preview1ImageView = preview1ImageView;
        this.preview2Group = preview2Group;
        this.preview2ImageView = preview2ImageView;
        this.preview3Group = preview3Group;
        this.preview3ImageView = preview3ImageView;
        this.removePreview1ImageView = removePreview1ImageView;
        this.removePreview2ImageView = removePreview2ImageView;
        this.removePreview3ImageView = removePreview3ImageView;
        this.removeVideoImageView = removeVideoImageView;
        this.tagRecyclerView = tagRecyclerView;
        this.textView37 = textView37;
        this.videoInputEditText = videoInputEditText;
        this.videoInputFinishTextView = videoInputFinishTextView;
        this.videoPreviewConstraintLayout = videoPreviewConstraintLayout;
        this.videoPreviewImageView = videoPreviewImageView;
        this.view48 = view48;
        this.view49 = view49;
        this.view50 = view50;
        this.view51 = view51;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when a parent is given. The parent still supplies
        // LayoutParams for the root, and LayoutInflater returns the layout's own root rather than
        // the parent. bind needs that root because it casts it to LinearLayout.
        View root = inflater.inflate(R.layout.activity_post, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        // Attaching after inflation keeps the returned binding pointed at the layout root and not
        // at the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPostBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported after the block.
        int id;
        // The labeled block lets each failed check jump straight past the return with break. The
        // code after the block therefore runs only on failure, and id still holds the id that
        // failed. For example, if add_image_constraintLayout is found but add_image_imageView is
        // not, id was just set to R.id.add_image_imageView, so that name is reported.
        missingId: {
            id = R.id.add_image_constraintLayout;
            ConstraintLayout addImageConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (addImageConstraintLayout == null) {
                break missingId;
            }

            id = R.id.add_image_imageView;
            ImageView addImageImageView = ViewBindings.findChildViewById(rootView, id);
            if (addImageImageView == null) {
                break missingId;
            }

            id = R.id.add_image_textView;
            TextView addImageTextView = ViewBindings.findChildViewById(rootView, id);
            if (addImageTextView == null) {
                break missingId;
            }

            id = R.id.add_video_constraintLayout;
            ConstraintLayout addVideoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (addVideoConstraintLayout == null) {
                break missingId;
            }

            id = R.id.add_video_imageView;
            ImageView addVideoImageView = ViewBindings.findChildViewById(rootView, id);
            if (addVideoImageView == null) {
                break missingId;
            }

            id = R.id.add_video_input_constraintLayout;
            ConstraintLayout addVideoInputConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (addVideoInputConstraintLayout == null) {
                break missingId;
            }

            id = R.id.add_video_textView;
            TextView addVideoTextView = ViewBindings.findChildViewById(rootView, id);
            if (addVideoTextView == null) {
                break missingId;
            }

            id = R.id.back_imageView;
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }

            id = R.id.bottom_options_constraintLayout;
            ConstraintLayout bottomOptionsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomOptionsConstraintLayout == null) {
                break missingId;
            }

            id = R.id.clear_video_input_imageView;
            ImageView clearVideoInputImageView = ViewBindings.findChildViewById(rootView, id);
            if (clearVideoInputImageView == null) {
                break missingId;
            }

            id = R.id.content_editText;
            EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
            if (contentEditText == null) {
                break missingId;
            }

            id = R.id.copied_text_textView;
            TextView copiedTextTextView = ViewBindings.findChildViewById(rootView, id);
            if (copiedTextTextView == null) {
                break missingId;
            }

            id = R.id.image_preview_constraintLayout;
            ConstraintLayout imagePreviewConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (imagePreviewConstraintLayout == null) {
                break missingId;
            }

            // Assigned to plain View, so this check only requires that some view with this id
            // exists, whatever its class; the same holds for lockAddVideoView and view48 to
            // view51.
            id = R.id.lock_add_image_view;
            View lockAddImageView = ViewBindings.findChildViewById(rootView, id);
            if (lockAddImageView == null) {
                break missingId;
            }

            id = R.id.lock_add_video_view;
            View lockAddVideoView = ViewBindings.findChildViewById(rootView, id);
            if (lockAddVideoView == null) {
                break missingId;
            }

            id = R.id.paste_copied_text_constraintLayout;
            ConstraintLayout pasteCopiedTextConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (pasteCopiedTextConstraintLayout == null) {
                break missingId;
            }

            id = R.id.paste_copied_text_textView;
            TextView pasteCopiedTextTextView = ViewBindings.findChildViewById(rootView, id);
            if (pasteCopiedTextTextView == null) {
                break missingId;
            }

            id = R.id.post_textView;
            TextView postTextView = ViewBindings.findChildViewById(rootView, id);
            if (postTextView == null) {
                break missingId;
            }

            id = R.id.preview1_imageView;
            ImageView preview1ImageView = ViewBindings.findChildViewById(rootView, id);
            if (preview1ImageView == null) {
                break missingId;
            }

            // A Group is itself a View placed in the hierarchy, so it is found and null-checked
            // like any other child even though it draws nothing.
            id = R.id.preview2_group;
            Group preview2Group = ViewBindings.findChildViewById(rootView, id);
            if (preview2Group == null) {
                break missingId;
            }

            id = R.id.preview2_imageView;
            ImageView preview2ImageView = ViewBindings.findChildViewById(rootView, id);
            if (preview2ImageView == null) {
                break missingId;
            }

            id = R.id.preview3_group;
            Group preview3Group = ViewBindings.findChildViewById(rootView, id);
            if (preview3Group == null) {
                break missingId;
            }

            id = R.id.preview3_imageView;
            ImageView preview3ImageView = ViewBindings.findChildViewById(rootView, id);
            if (preview3ImageView == null) {
                break missingId;
            }

            id = R.id.remove_preview1_imageView;
            ImageView removePreview1ImageView = ViewBindings.findChildViewById(rootView, id);
            if (removePreview1ImageView == null) {
                break missingId;
            }

            id = R.id.remove_preview2_imageView;
            ImageView removePreview2ImageView = ViewBindings.findChildViewById(rootView, id);
            if (removePreview2ImageView == null) {
                break missingId;
            }

            id = R.id.remove_preview3_imageView;
            ImageView removePreview3ImageView = ViewBindings.findChildViewById(rootView, id);
            if (removePreview3ImageView == null) {
                break missingId;
            }

            id = R.id.remove_video_imageView;
            ImageView removeVideoImageView = ViewBindings.findChildViewById(rootView, id);
            if (removeVideoImageView == null) {
                break missingId;
            }

            id = R.id.tag_recyclerView;
            RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tagRecyclerView == null) {
                break missingId;
            }

            id = R.id.textView37;
            TextView textView37 = ViewBindings.findChildViewById(rootView, id);
            if (textView37 == null) {
                break missingId;
            }

            id = R.id.video_input_editText;
            EditText videoInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (videoInputEditText == null) {
                break missingId;
            }

            id = R.id.video_input_finish_textView;
            TextView videoInputFinishTextView = ViewBindings.findChildViewById(rootView, id);
            if (videoInputFinishTextView == null) {
                break missingId;
            }

            id = R.id.video_preview_constraintLayout;
            ConstraintLayout videoPreviewConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoPreviewConstraintLayout == null) {
                break missingId;
            }

            id = R.id.video_preview_imageView;
            ImageView videoPreviewImageView = ViewBindings.findChildViewById(rootView, id);
            if (videoPreviewImageView == null) {
                break missingId;
            }

            id = R.id.view48;
            View view48 = ViewBindings.findChildViewById(rootView, id);
            if (view48 == null) {
                break missingId;
            }

            id = R.id.view49;
            View view49 = ViewBindings.findChildViewById(rootView, id);
            if (view49 == null) {
                break missingId;
            }

            id = R.id.view50;
            View view50 = ViewBindings.findChildViewById(rootView, id);
            if (view50 == null) {
                break missingId;
            }

            id = R.id.view51;
            View view51 = ViewBindings.findChildViewById(rootView, id);
            if (view51 == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only here, after all lookups. A root of another
            // type passes every lookup and then throws ClassCastException instead of the
            // missing-view error. The arguments must follow the constructor's parameter order one
            // to one.
            return new ActivityPostBinding((LinearLayout) rootView, addImageConstraintLayout,
                    addImageImageView, addImageTextView, addVideoConstraintLayout, addVideoImageView,
                    addVideoInputConstraintLayout, addVideoTextView, backImageView, bottomOptionsConstraintLayout,
                    clearVideoInputImageView, contentEditText, copiedTextTextView, imagePreviewConstraintLayout,
                    lockAddImageView, lockAddVideoView, pasteCopiedTextConstraintLayout, pasteCopiedTextTextView,
                    postTextView, preview1ImageView, preview2Group, preview2ImageView, preview3Group,
                    preview3ImageView, removePreview1ImageView, removePreview2ImageView, removePreview3ImageView,
                    removeVideoImageView, tagRecyclerView, textView37, videoInputEditText, videoInputFinishTextView,
                    videoPreviewConstraintLayout, videoPreviewImageView, view48, view49, view50, view51);
        }
        // getResourceName turns the numeric id into its full package:type/entry name. The message
        // therefore reads like package:id/add_image_imageView rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null. Callers get either a fully populated binding or this exception,
        // and its message names the single id that stopped the lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
